/*
 * Decrypts AES/CBC/PKCS7 ciphertext with a secret key held in the Android Keystore under the given
 * alias and returns the plaintext as UTF-8. The constructor loads the keystore, so creating an
 * instance can already throw. decryptData then builds a fresh cipher, looks up the key entry and
 * decrypts with the IV the caller supplies.
 */
package app.obtetor.audiobooks.library.base.shared.data.security

import java.io.IOException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class Decryptor @Throws(
    javax.security.cert.CertificateException::class,
    NoSuchAlgorithmException::class,
    KeyStoreException::class,
    IOException::class,
    java.security.cert.CertificateException::class
) constructor() {
    /**
     * Set by initKeyStore during construction, so the later non-null assertions depend on that
     * call having run first.
     */
    private var keyStore: KeyStore? = null

    init {
        initKeyStore()
    }

    @Throws(
        KeyStoreException::class,
        javax.security.cert.CertificateException::class,
        NoSuchAlgorithmException::class,
        IOException::class,
        java.security.cert.CertificateException::class
    )
    private fun initKeyStore() {
        keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        // The Android Keystore must be loaded before any lookup, and it takes a null parameter
        // because it has no backing stream or password.
        keyStore!!.load(null)
    }

    @Throws(
        UnrecoverableEntryException::class,
        NoSuchAlgorithmException::class,
        KeyStoreException::class,
        NoSuchProviderException::class,
        NoSuchPaddingException::class,
        InvalidKeyException::class,
        IOException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        InvalidAlgorithmParameterException::class
    )
    fun decryptData(alias: String, encryptedData: ByteArray, encryptionIv: ByteArray): String {
        // A new Cipher on each call means that calls do not share cipher state.
        val cipher: Cipher = Cipher.getInstance(TRANSFORMATION_SYMMETRIC)
        val spec = IvParameterSpec(encryptionIv)
        // The IV must be the same one used at encryption. With a wrong key or IV, doFinal usually
        // fails with BadPaddingException or returns garbled bytes.
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(alias), spec)
        return String(cipher.doFinal(encryptedData), Charset.forName("UTF-8"))
    }

    @Throws(
        NoSuchAlgorithmException::class,
        UnrecoverableEntryException::class,
        KeyStoreException::class
    )
    private fun getSecretKey(alias: String): SecretKey {
        // The entry is read with no protection parameter. If the alias is missing, getEntry
        // returns null, and if it holds a non-secret entry, the cast throws an exception that is
        // not among the declared ones.
        return (keyStore!!.getEntry(alias, null) as KeyStore.SecretKeyEntry).secretKey
    }

    companion object {
        private const val TRANSFORMATION_SYMMETRIC: String = "AES/CBC/PKCS7Padding"
        private const val ANDROID_KEY_STORE: String = "AndroidKeyStore"
    }
}
