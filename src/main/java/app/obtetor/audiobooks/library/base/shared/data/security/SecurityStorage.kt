/*
 * Stores per-phone-number credentials in a private SharedPreferences file, with one JSON-encoded
 * SecretData per entry, keyed by its msisdn. saveSecret writes entries with Gson. The read methods
 * first check the key with hasSecret, then decode every stored entry and keep the one whose msisdn
 * field matches.
 */
package app.obtetor.audiobooks.library.base.shared.data.security

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.io.Serializable
import kotlin.LazyThreadSafetyMode

class SecurityStorage(context: Context) {

    companion object {
        private const val STORAGE_SECRETS = "SECRETS"
    }

    private val secrets: SharedPreferences = context.getSharedPreferences(STORAGE_SECRETS, Context.MODE_PRIVATE)
    /**
     * Created on first use, without synchronization.
     */
    private val gson: Gson by lazy(mode = LazyThreadSafetyMode.NONE) {
        Gson()
    }

    fun getSecretPassword(msisdn: String): String =
        if (hasSecret(msisdn)) {
            getSecrets().find { it.msisdn == msisdn }?.encryptedPassword ?: ""
        } else {
            ""
        }

    /**
     * True only when the key holds a non-empty string; a missing key falls back to the empty
     * default.
     */
    fun hasSecret(msisdn: String): Boolean = !secrets.getString(msisdn, "").isNullOrEmpty()

    fun saveSecret(secret: SecretData) {
        // Saving under an existing msisdn replaces the old entry; apply updates memory at once and
        // writes to disk in the background.
        secrets.edit().putString(secret.msisdn, gson.toJson(secret)).apply()
    }

    private fun getSecrets(): List<SecretData> {
        val list = mutableListOf<SecretData>()
        secrets.all?.values?.map {
            gson.fromJson(it as String, SecretData::class.java)
        }?.forEach {
            list.add(it)
        }
        return list
    }

    fun getSecret(msisdn: String): SecretData {
        val secretList = getSecrets()
        return if (secretList.isNullOrEmpty()) {
            SecretData(null, "", false)
        } else {
            secretList.firstOrNull { it.msisdn == msisdn } ?: SecretData(null, "", false)
        }
    }

    fun verifyFingerPrintAllowedStatus(msisdn: String) = if (hasSecret(msisdn)) {
        try {
            getSecret(msisdn).fingerPrintAllowed
        } catch (ex: Exception) {
            false
        }
    } else {
        false
    }

    fun clear() = secrets.edit().clear().apply()

    data class SecretData(val msisdn: String?, val encryptedPassword: String, var fingerPrintAllowed: Boolean = false) : Serializable
}
