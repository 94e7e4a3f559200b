/*
 * Checks whether the device has enrolled fingerprints and decrypts a value stored in
 * SettingsRepository under a key alias. decryptText fetches the EncryptedInfo and passes its data
 * and IV, together with the same alias, to Decryptor. It returns an empty string when nothing is
 * stored or when decryption throws one of the listed exceptions; each of those is logged to Timber
 * and to Crashlytics.
 */
package app.obtetor.audiobooks.library.base.shared.data.security

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.security.EncryptedInfo
import app.obtetor.audiobooks.library.base.security.SettingsRepository
import timber.log.Timber
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * Fingerprint settings check and decryption of stored values.
 */
object FingerPrintUtils {
    /**
     * Used as the tag for every Crashlytics report from decryptText.
     */
    const val TAG = "FingerPrintUtils"

    /**
     * @return true if user set fingerprint lock and false otherwise.
     */
    fun checkFingerprintSettings(context: Context): Boolean {
        // Stays false unless the enrolment check passes, so any exception in the try block leads
        // to a false result.
        var nowSet = false
        try {
            // The nullable cast lets a missing service through as null; the following non-null
            // assertion then throws, and the catch turns that into false.
            val fingerprintManager =
                context.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
            if (!fingerprintManager!!.hasEnrolledFingerprints()) {
                Timber.d("User hasn't registered any fingerprints")
                return false
            }
            nowSet = true
        } catch (e: Exception) {
            // A missing or failing fingerprint service counts as not set.
        }
        if (nowSet) {
            Timber.d("Fingerprint authentication is set.")
        }
        return nowSet
    }

    fun decryptText(context: Context, keyAlias: String): String {
        // Created outside the try, so keystore loading failures from the constructor reach the
        // caller instead of being logged here.
        val decryptor = Decryptor()
        // The same keyAlias names both the stored setting and the keystore entry, so the two must
        // be kept in step.
        val encryptedBookTextProperty: EncryptedInfo? =
            SettingsRepository.getProperty(keyAlias, context)
        // An empty result means either that no property was stored or that decryption failed, and
        // callers cannot tell these apart from empty plaintext.
        var decryptedBookText = ""
        if (encryptedBookTextProperty != null) {
            try {
                decryptedBookText = decryptor.decryptData(
                    keyAlias,
                    encryptedBookTextProperty.data,
                    encryptedBookTextProperty.iv
                )
            } catch (e: UnrecoverableEntryException) {
                // Only the listed checked exceptions are caught, so others, such as a failing cast
                // in the key lookup, propagate.
                Timber.e(e)
                CrashlyticsUtils.logException(TAG, throwable = e)
            } catch (e: NoSuchAlgorithmException) {
                Timber.e(e)
                CrashlyticsUtils.logException(TAG, throwable = e)
            } catch (e: KeyStoreException) {
                Timber.e(e)
                CrashlyticsUtils.logException(TAG, throwable = e)
            } catch (e: NoSuchPaddingException) {
                Timber.e(e)
                CrashlyticsUtils.logException(TAG, throwable = e)
            } catch (e: NoSuchProviderException) {
                Timber.e(e)
                CrashlyticsUtils.logException(TAG, throwable = e)
            } catch (e: IOException) {
                Timber.e(e)
                CrashlyticsUtils.logException(TAG, throwable = e)
            } catch (e: InvalidKeyException) {
                Timber.e(e)
                CrashlyticsUtils.logException(TAG, throwable = e)
            } catch (e: IllegalBlockSizeException) {
                Timber.e(e)
                CrashlyticsUtils.logException(TAG, throwable = e)
            } catch (e: BadPaddingException) {
                Timber.e(e)
                CrashlyticsUtils.logException(TAG, throwable = e)
            } catch (e: InvalidAlgorithmParameterException) {
                Timber.e(e)
                CrashlyticsUtils.logException(TAG, throwable = e)
            }
        }
        return decryptedBookText
    }
}
