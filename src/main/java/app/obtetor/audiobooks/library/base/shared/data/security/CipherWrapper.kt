/*
 * Encrypts a string with AES in CBC mode and PKCS7 padding, using a key and IV built from constant
 * byte strings in the companion object, and returns the ciphertext as Base64 text. Each call
 * builds the key spec and re-initialises the instance's one cipher before encrypting.
 */
package app.obtetor.audiobooks.library.base.shared.data.security

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CipherWrapper {
    private val cipher: Cipher
    private val customIv: IvParameterSpec

    init {
        cipher = Cipher.getInstance(TRANSFORMATION_SYMMETRIC)
        customIv = IvParameterSpec(STATIC_IV)
    }

    fun encrypt(data: String): String {
        val secretKey = SecretKeySpec(STATIC_KEY, KEY_ALGORITHM_AES)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, customIv)
        // Base64.DEFAULT wraps long output and adds a trailing newline, so the result can contain
        // line breaks.
        return Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.DEFAULT)
    }

    companion object {
        const val KEY_ALGORITHM_AES = "AES"
        var TRANSFORMATION_SYMMETRIC = "AES/CBC/PKCS7Padding"
        val STATIC_IV =
            "grp%!Y&\$fEX^&14M".toByteArray()
        val STATIC_KEY =
            "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".toByteArray()
    }

}
