package app.obtetor.audiobooks.library.base.security

/**
 * An encrypted value and the IV it was encrypted with, as SettingsRepository reads them from the
 * default shared preferences. Both stay empty when nothing is stored.
 */
class EncryptedInfo {
    var data: ByteArray = ByteArray(0)
    var iv: ByteArray = ByteArray(0)
}
