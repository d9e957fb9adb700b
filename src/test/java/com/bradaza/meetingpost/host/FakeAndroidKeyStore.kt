/*
 * Registers a JCA provider named "AndroidKeyStore" that keeps keys in memory, so code asking for
 * that keystore type, or for AES key generation from that provider, runs on a plain JVM. The
 * provider maps the KeyStore type to Store and AES KeyGenerator to AesGenerator by class name.
 * Both classes use the one keys map, so a key made by AesGenerator from a KeyGenParameterSpec can
 * be read at once through Store under the spec's alias. install must run before the provider is
 * first looked up. Nothing is written out, and keys last as long as the loaded class.
 */
package com.bradaza.meetingpost.host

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
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The host's part, not the app's: the JVM under Robolectric has no "AndroidKeyStore" provider,
 * which MasterKey and EncryptedSharedPreferences (behind SecureKeyStorage) need. This one keeps
 * AES keys in memory under their alias.
 */
object FakeAndroidKeyStore {
    /**
     * Alias to key, shared by every Store instance and by AesGenerator. Each single get, put or
     * remove is synchronized, but a pair of steps such as containsKey followed by Date() is not
     * atomic.
     */
    private val keys = Collections.synchronizedMap(HashMap<String, Key>())

    fun install() {
        // A second call adds nothing, and so does a run in which any provider with this name is
        // already registered.
        if (Security.getProvider("AndroidKeyStore") != null) return
        // addProvider puts the provider at the lowest priority. A lookup that names the provider,
        // such as KeyGenerator.getInstance("AES", "AndroidKeyStore"), still reaches it, and so
        // does KeyStore.getInstance("AndroidKeyStore"), since no other provider offers that type.
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory stand-in") {
            init {
                // The JCA creates the class from this name by reflection, so Store and
                // AesGenerator need public no-arg constructors. java.name gives the binary name
                // with '$', which is what Class.forName takes.
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", AesGenerator::class.java.name)
            }
        })
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is stored, so any existing alias reports the time of the call.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * The key set is copied into a list first, so the enumeration does not walk the live map
         * while other calls change it.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * store and both loads do nothing. Keys never leave memory, and the load(null) that
         * callers make before first use simply succeeds.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) {}
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        /**
         * 256 by default. It is replaced by a positive keySize from a spec, or by any value given
         * to init(keysize).
         */
        private var size = 256
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any other parameter type throws ClassCastException here. Only KeyGenParameterSpec
            // carries the alias that engineGenerateKey stores under.
            spec = params as KeyGenParameterSpec
            if (spec!!.keySize > 0) size = spec!!.keySize
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun engineGenerateKey(): SecretKey {
            // The key bytes come from SunJCE's AES generator, so the key is an ordinary software
            // key.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(size) }.generateKey()
            // A key is stored only if some earlier init passed a spec. A later init(keysize) does
            // not clear spec, so the key is still stored under the old alias. After init(random)
            // alone, the key is returned but never stored.
            spec?.let { keys[it.keystoreAlias] = key }
            return key
        }
    }
}
