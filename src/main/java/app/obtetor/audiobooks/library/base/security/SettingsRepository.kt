/*
 * Reads a Base64-encoded entry and a companion entry from the default shared preferences. Both
 * come back decoded in one EncryptedInfo.
 */
package app.obtetor.audiobooks.library.base.security

import android.content.Context
import android.util.Base64

import androidx.preference.PreferenceManager

object SettingsRepository {

    /**
     * Gets a property for the given key from the DefaultSharedPreferences and decodes it from Base64
     */
    fun getProperty(key: String, context: Context): EncryptedInfo {
        val property = EncryptedInfo()
        val encodedEncryptedData = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null)
        if (encodedEncryptedData != null) {
            property.data = Base64.decode(encodedEncryptedData, Base64.DEFAULT)
        }
        // The companion entry is stored under the same key with an "_iv" suffix. As with the data,
        // a missing entry leaves that field of the result at its default value.
        val encodedInitVector = PreferenceManager.getDefaultSharedPreferences(context).getString("${key}_iv", null)
        if (encodedInitVector != null) {
            property.iv = Base64.decode(encodedInitVector, Base64.DEFAULT)
        }
        return property
    }

}
