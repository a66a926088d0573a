/*
 * Builds OkHttp clients whose TLS setup comes from an Identity. The identity always supplies
 * enrolled certificates, and a KeyIdentity also supplies a private key. buildClient runs on the io
 * dispatcher. It combines a socket factory from the client certificate and optional key, a trust
 * manager from the server certificates, and a hostname verifier from clientConfig.
 */
package mdm.tls

import okhttp3.OkHttpClient
import java.security.KeyStore
import java.security.cert.Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.withContext
import app.certificate.CertificateEnroller
import threading.ConfigProvider
import app.enrollment2.EnrolledCertificates

class TlsClientFactory(
    private val clientConfig: TrustFlagStore,
    private val platform: TlsSocketFactoryProvider,
    private val dispatchers: ConfigProvider
) {
    /**
     * Because the interface is sealed, getChain's when needs no else branch.
     */
    sealed interface Identity {
        class ChainIdentity(val chain: EnrolledCertificates) : Identity
        class KeyIdentity(val chain: EnrolledCertificates, val key: CertificateEnroller.EnrollmentResult) : Identity

        companion object {
            /**
             * This identity uses EnrolledCertificates.EMPTY and carries no key.
             */
            val DEFAULT_CHAIN = ChainIdentity(EnrolledCertificates.EMPTY)
        }
    }

    fun buildSocketFactory(identity: Identity): SSLSocketFactory {
        // A ChainIdentity yields a null key, so the socket factory gets only the client
        // certificate.
        val privateKey = if (identity is Identity.KeyIdentity) toPrivateKeyEntry(identity.key) else null

        return platform.createClientSocketFactory(getChain(identity).clientCertificate, privateKey)
    }

    fun buildTrustManager(identity: Identity): X509TrustManager {
        return platform.createTrustManager(getChain(identity).serverCertificates)
    }

    suspend fun buildClient(identity: Identity): OkHttpClient {
        // The whole builder runs on dispatchers.io, including socket factory and trust manager
        // creation, not on the caller's context.
        return withContext(dispatchers.io) {
            OkHttpClient.Builder()
                // one-minute timeout
                .callTimeout(1, TimeUnit.MINUTES)
                .hostnameVerifier(clientConfig.createHostnameVerifier())
                .sslSocketFactory(buildSocketFactory(identity), buildTrustManager(identity))
                .build()
        }
    }

    private fun getChain(identity: Identity): EnrolledCertificates {
        return when (identity) {
            is Identity.ChainIdentity -> identity.chain
            is Identity.KeyIdentity -> identity.chain
        }
    }

    private fun toPrivateKeyEntry(result: CertificateEnroller.EnrollmentResult): KeyStore.PrivateKeyEntry {
        // The entry's chain has exactly one certificate, result.cert.
        return KeyStore.PrivateKeyEntry(
            result.privateKey,
            listOf(result.cert).toTypedArray<Certificate>()
        )
    }
}
