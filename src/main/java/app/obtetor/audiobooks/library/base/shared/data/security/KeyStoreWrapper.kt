/*
 * Manages two kinds of 256-bit AES keys: keys generated in software and saved in a
 * password-protected keystore file under the app's files directory, and keys generated inside the
 * Android Keystore. The file keystore is loaded or created once at construction and kept in
 * defaultKeyStore. createDefaultKeyStoreSymmetricKey adds an entry and rewrites the whole file.
 * Android Keystore keys stay in that provider under the plain alias.
 */
package app.obtetor.audiobooks.library.base.shared.data.security

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

open class KeyStoreWrapper(
    context: Context, defaultKeyStoreName: String
) {

    /**
     * Must be declared before defaultKeyStore because property initialisers run in order, and
     * createDefaultKeyStore reads this file.
     */
    private val defaultKeyStoreFile = File(context.filesDir, defaultKeyStoreName)
    private val defaultKeyStore = createDefaultKeyStore()

    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        CertificateException::class
    )
    fun createDefaultKeyStoreSymmetricKey(alias: String, password: String) {
        generateDefaultSymmetricKey().also {
            defaultKeyStore.run {
                // The stored alias gets ENCRYPTION_ALIAS_PREFIX, so for alias "x" the entry is
                // "AliasObtetor_x". The same password protects both the entry and the file.
                setEntry(
                    ENCRYPTION_ALIAS_PREFIX + alias,
                    KeyStore.SecretKeyEntry(it),
                    KeyStore.PasswordProtection(password.toCharArray())
                )
                // store writes the complete keystore, replacing the earlier file contents.
                FileOutputStream(defaultKeyStoreFile).use { out -> store(out, password.toCharArray()) }
            }
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    private fun generateDefaultSymmetricKey(): SecretKey =
        KeyGenerator.getInstance(CipherWrapper.KEY_ALGORITHM_AES).run {
            init(256)
            generateKey()
        }

    fun createAndroidKeyStoreSymmetricKey(alias: String): SecretKey =
        KeyGenerator.getInstance(CipherWrapper.KEY_ALGORITHM_AES, ANDROID_KEY_STORE).run {
            init(
                KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setRandomizedEncryptionRequired(false)
                    .setKeySize(256)
                    .build()
            )
            generateKey()
        }

    private fun createDefaultKeyStore(): KeyStore {
        return KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            if (!defaultKeyStoreFile.exists()) {
                load(null)
            } else {
                // Loading with a null password reads the entries without checking the file's
                // integrity password.
                FileInputStream(defaultKeyStoreFile).use { input -> load(input, null) }
            }
        }
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val ENCRYPTION_ALIAS_PREFIX = "AliasObtetor_"
    }
}
