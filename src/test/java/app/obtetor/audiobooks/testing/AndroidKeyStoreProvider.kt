/*
 * Registers a JCA provider named AndroidKeyStore that serves two services from one shared
 * in-memory map. Its AES KeyGenerator stores each generated key under the alias from its
 * KeyGenParameterSpec, and its KeyStore reads and edits that same map. install clears the map and
 * puts this provider in place, so it must run before code asks for these services; keys last only
 * until the next install.
 */
package app.obtetor.audiobooks.testing

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the host's part Robolectric leaves out: Android's "AndroidKeyStore" JCA provider, which a device
 * offers to every app. Holds AES keys made by KeyGenerator.getInstance("AES", "AndroidKeyStore") with a
 * KeyGenParameterSpec under the spec's alias, in memory, and hands them back from KeyStore "AndroidKeyStore".
 */
class AndroidKeyStoreProvider : Provider(NAME, "1.0", "in-memory stand-in for Android's keystore") {
    init {
        // Registration maps service type and algorithm to a class name, which the JCA instantiates
        // on each getInstance call. The classes therefore need public no-arg constructors and
        // share state only through the companion's map.
        put("KeyStore.$NAME", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        /**
         * Defaults to 256 bits; an explicit init size or a spec with a positive key size replaces
         * it, e.g. 128 gives 16 random bytes.
         */
        private var size = 256

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any parameter spec other than KeyGenParameterSpec fails this cast with
            // ClassCastException.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            if (spec.keySize > 0) size = spec.keySize
        }

        override fun engineGenerateKey(): SecretKey {
            val bytes = ByteArray(size / 8).also { SecureRandom().nextBytes(it) }
            // Without an alias (init without a spec) the key is returned but not stored.
            return SecretKeySpec(bytes, "AES").also { key -> alias?.let { keys[it] = key } }
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * The keys are copied to a list first, so the enumeration does not follow later changes to
         * the map.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        private val keys = ConcurrentHashMap<String, SecretKey>()

        /** Adds the provider once per class loader (each Robolectric sandbox has its own); clears its keys. */
        fun install() {
            keys.clear()
            // A provider registered under this name by another class is removed first, since
            // addProvider does nothing while the name is taken.
            Security.getProvider(NAME)?.takeIf { it.javaClass != AndroidKeyStoreProvider::class.java }
                ?.let { Security.removeProvider(NAME) }
            if (Security.getProvider(NAME) == null) Security.addProvider(AndroidKeyStoreProvider())
        }
    }
}
