/*
 * Builds a TLS client socket factory from a PKCS12 client certificate shipped as a raw resource,
 * and exposes the platform's default X509 trust manager. getSocketFactory opens the resource,
 * loads it into a keystore, turns that into key managers, then into an SSLContext.
 */
package com.zj.provider.api

import android.content.Context
import com.zj.provider.R
import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object TrustFactory {

    private const val PROTOCOL = "TLS"
    private const val KEY_KEYSTORE_TYPE = "PKCS12"

    /**
     * 获取KeyManager
     */
    private fun getKeyManagers(inputStream: InputStream): Array<KeyManager> {
        val keyStore = KeyStore.getInstance(KEY_KEYSTORE_TYPE)
        val  keyManagers =
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        // The same char array unlocks both the store and the private keys inside it.
        val pwd = "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray()
        keyStore.load(inputStream, pwd)
        keyManagers.init(keyStore, pwd)
        return keyManagers.keyManagers
    }


    /**
     * 获取SSLContext
     */
    private fun getSslContext(keyManagers: Array<KeyManager>): SSLContext {
        val sslContext = SSLContext.getInstance(PROTOCOL)
        // Null trust managers make the context fall back to the installed default trust managers
        // for checking servers.
        sslContext.init(keyManagers, null, SecureRandom())
        return sslContext
    }


    /**
     * 获取SSLSocketFactory
     */
    fun getSocketFactory(context:Context):SSLSocketFactory{
        // use closes the raw stream once the keystore has been read, even if loading throws.
        context.resources.openRawResource(R.raw.client).use {
            return getSslContext(getKeyManagers(it)).socketFactory
        }
    }

    fun systemDefaultTrustManager(): X509TrustManager {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null keystore makes the factory use the system's default CA store.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        // The cast throws if the first trust manager is not an X509TrustManager.
        return trustManagers[0] as X509TrustManager
    }
}
