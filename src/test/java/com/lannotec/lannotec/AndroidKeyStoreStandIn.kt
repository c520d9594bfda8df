/*
 * Registers a JCA provider named AndroidKeyStore that offers a KeyStore and an AES KeyGenerator.
 * Both read and write one object-wide map, so every generated key becomes visible through any
 * KeyStore from this provider under the spec's alias. The map is never cleared, so keys outlive a
 * single test within the JVM. Certificates and raw key bytes are not supported.
 */
package com.lannotec.lannotec

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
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
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * A stand-in for the device's AndroidKeyStore, which Robolectric does not have: a JCA provider of that
 * name whose key store holds secret keys in memory and whose AES key generator stores each key under the
 * alias of its KeyGenParameterSpec. The app's encrypted preferences (MasterKeys, Tink) run over it as
 * they would over the device's key store.
 */
object AndroidKeyStoreStandIn {
    /**
     * Shared by every MemoryKeyStore and AesKeyGenerator instance; a concurrent map, so calls from
     * different threads do not corrupt it.
     */
    private val keys = ConcurrentHashMap<String, SecretKey>()

    fun install() {
        // The provider is added only when none of that name is registered, so calling install
        // before each test leaves a single provider.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(KeyStoreProvider())
    }

    class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "in-memory stand-in for AndroidKeyStore") {
        init {
            // JCA creates these classes reflectively from their names, so each class needs a
            // public constructor that takes no arguments.
            put("KeyStore.AndroidKeyStore", MemoryKeyStore::class.java.name)
            put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
        }
    }

    class MemoryKeyStore : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation date is stored: an existing alias reports the current time on each call.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // A key that is not a SecretKey, such as a private key, fails this cast with a
            // ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * The enumeration walks a copy of the aliases, so later changes to the map do not affect
         * it.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Store and load do nothing because the keys live only in the map; KeyStore.load(null)
         * therefore succeeds.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class AesKeyGenerator : KeyGeneratorSpi() {
        /**
         * Set only by the spec-taking engineInit. The other two init forms throw, so a key can
         * only come from a KeyGenParameterSpec.
         */
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        /**
         * Any other AlgorithmParameterSpec fails this cast with a ClassCastException.
         */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        override fun engineGenerateKey(): SecretKey {
            // Generating a key before engineInit throws an IllegalStateException.
            val spec = checkNotNull(spec) { "not initialised" }
            // The key material comes from the JDK's SunJCE AES generator at the spec's size. For
            // example, a spec built with setKeySize(256) gives a 256-bit key.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(spec.keySize) }.generateKey()
            // Storing the key under the alias lets a later KeyStore lookup find it; a second key
            // for the same alias replaces the first.
            keys[spec.keystoreAlias] = key
            return key
        }
    }
}
