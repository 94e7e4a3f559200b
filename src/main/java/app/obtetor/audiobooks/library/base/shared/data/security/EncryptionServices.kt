/*
 * Creates an AES key in the Android Keystore under the given alias and then encrypts the password
 * through CipherWrapper, which uses its own constant key, returning Base64 text. The private
 * helpers only forward calls.
 */
package app.obtetor.audiobooks.library.base.shared.data.security

import android.content.Context

class EncryptionServices(context: Context) {

    /**
     * Constructing KeyStoreWrapper loads or creates the file keystore in the app's files directory
     * right away.
     */
    private val keyStoreWrapper = KeyStoreWrapper(context, DEFAULT_KEY_STORE_NAME)

    private fun createMasterKey(alias: String) {
        createAndroidSymmetricKey(alias)
    }

    private fun encrypt(data: String): String = encryptWithAndroidSymmetricKey(data)

    private fun createAndroidSymmetricKey(alias: String) {
        keyStoreWrapper.createAndroidKeyStoreSymmetricKey(alias)
    }

    private fun encryptWithAndroidSymmetricKey(data: String): String {
        return CipherWrapper().encrypt(data)
    }

    fun saveAndReturnEncryptedPassword(
        alias: String,
        originalPassword: String
    ): String {
        createMasterKey(alias)
        return encrypt(originalPassword)
    }

    companion object {
        const val DEFAULT_KEY_STORE_NAME = "default_keystore"
    }
}
