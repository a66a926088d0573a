/*
 * Enrolls a client certificate over SCEP and returns it together with the private key whose public
 * half went into the request. Each path first builds a SelfSignedCert that holds a fresh key pair
 * plus an identity certificate and key. That identity is either self-signed from the fresh pair or
 * read from the key store. requestCertificate then sends a CSR for the fresh pair and takes the
 * issued certificate from the response. The Single wrappers run this on the io scheduler, deliver
 * on the main thread and resubscribe on error, while enrollSuspend awaits the generated path from
 * a coroutine.
 */
package app.certificate

import app.auth5.KeyStoreHolder
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import com.quanorix.mdmcore.core.requests.scep.ScepEnrollProfile
import app.flow8.OperationException
import com.quanorix.logger.Logger
import mdm.tls.TlsSocketFactoryProvider
import java.net.URL
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.cert.X509CertSelector
import java.security.cert.X509Certificate
import java.util.concurrent.CancellationException
import javax.net.ssl.HttpsURLConnection

class CertificateEnroller(private val context: TlsSocketFactoryProvider) {

    fun createGeneratedEnrollment(profile: ScepEnrollProfile): Single<EnrollmentResult> {
        // fromCallable reruns the whole callable on each resubscription, so every retry generates
        // a new key pair and sends a new request, up to three retries after the first attempt.
        return Single.fromCallable { enrollGenerated(this, profile) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .retry(3)
    }

    fun createKeyStoreEnrollment(profile: ScepEnrollProfile): Single<EnrollmentResult> {
        return Single.fromCallable { enrollFromKeyStore(this, profile) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .retry(3)
    }

    companion object {
        private fun enrollGenerated(enroller: CertificateEnroller, profile: ScepEnrollProfile): EnrollmentResult {
            val enrollment = enroller.createSigningRequest(profile)
            val result = enroller.requestCertificate(profile, enrollment)
            // requestCertificate returns null when the request is pending or failed, so the !!
            // turns that into an error, which the caller's retry then acts on.
            return EnrollmentResult(enrollment.keyPair.private!!, result!!)
        }

        private fun enrollFromKeyStore(enroller: CertificateEnroller, profile: ScepEnrollProfile): EnrollmentResult {
            val enrollment = enroller.loadKeyStoreEntry(profile)
            val result = enroller.requestCertificate(profile, enrollment)
            // The returned key is the fresh pair's private key, which matches the CSR, not the
            // stored key used for the exchange.
            return EnrollmentResult(enrollment.keyPair.private!!, result!!)
        }
    }

    data class EnrollmentResult(
        val privateKey: PrivateKey,
        val cert: X509Certificate
    )

    suspend fun enrollSuspend(profile: ScepEnrollProfile): EnrollmentResult {
        try {
            return createGeneratedEnrollment(profile).await()
        }
        catch (cancellation: CancellationException) {
            // Rethrown unchanged so coroutine cancellation still propagates instead of being
            // wrapped below.
            throw cancellation
        }
        catch (exception: Exception) {
            // Any other failure, including one still present after all retries, is wrapped with
            // code 51 and an empty message.
            throw OperationException(51L, exception, "")
        }
    }

    fun requestCertificate(
        profile: ScepEnrollProfile,
        enrollment: SelfSignedCertBuilder.SelfSignedCert
    ): X509Certificate? {
        // This replaces the process-wide default factory for HttpsURLConnection, so it applies to
        // every later connection that uses the default, not only to this client.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.createDefaultSocketFactory())
        // The identity certificate and key authenticate the SCEP message, while the CSR carries
        // the public key of the separate fresh pair.
        val response = createClient(profile.serverUrl)
            .enrol(
                enrollment.certificate,
                enrollment.privateKey,
                buildCsr(profile, enrollment.keyPair),
                profile.name
            )
        if (response.isSuccess) {
            return extractCertificate(response)
        }
        if (response.isPending) {
            return null
        }
        // A response that is neither issued nor pending is logged with its failure info and, like
        // a pending one, yields null.
        Logger.error(CertificateEnroller::class.java, "enrollCertificate()", response.failInfo)
        return null
    }

    fun createClient(url: URL): org.jscep.client.Client {
        return org.jscep.client.Client(url, org.jscep.client.DefaultCallbackHandler(org.jscep.client.verification.CachingCertificateVerifier(org.jscep.client.verification.OptimisticCertificateVerifier())))
    }

    fun extractCertificate(response: org.jscep.client.EnrollmentResponse): X509Certificate {
        // An empty selector matches every certificate in the store, and only the first is used;
        // first() throws NoSuchElementException when the store is empty.
        val certs = response.certStore.getCertificates(X509CertSelector())
        val cert = certs.first()
        return cert as X509Certificate
    }

    fun buildCsr(
        profile: ScepEnrollProfile,
        keyPair: KeyPair
    ): org.bouncycastle.pkcs.PKCS10CertificationRequest {
        return CertRequestBuilder()
            .setSignatureAlgorithm("SHA256withRSA")
            .setEnrollProfile(profile)
            .setKeyPair(keyPair)
            .build()
    }

    fun generateKeyPair(profile: ScepEnrollProfile): KeyPair {
        // getInstance throws NoSuchAlgorithmException if keyType names no supported algorithm, and
        // initialize rejects a keySize the algorithm does not accept.
        val kpGen = KeyPairGenerator.getInstance(profile.keyType)
        kpGen.initialize(profile.keySize)
        return kpGen.genKeyPair()
    }

    fun createSigningRequest(profile: ScepEnrollProfile): SelfSignedCertBuilder.SelfSignedCert = SelfSignedCertBuilder()
        .setSignatureAlgorithm("SHA256withRSA")
        .setKeyPair(generateKeyPair(profile))
        .setEntityDN(profile.entityDN)
        .build()

    fun loadKeyStoreEntry(profile: ScepEnrollProfile): SelfSignedCertBuilder.SelfSignedCert {
        val keystoreHelper = KeyStoreHolder(KeyStoreHolder.KeyStoreType.DEFAULT)
        val cert: X509Certificate = keystoreHelper.getCertificate("mdmCoreClientCert") as X509Certificate
        val key: PrivateKey = keystoreHelper.getKey("mdmCoreClientCert", null) as PrivateKey
        // A new pair is generated for the CSR, while the stored certificate and key, read under
        // the same alias, serve as the identity; the casts throw if the entry is missing or of
        // another type.
        return SelfSignedCertBuilder.SelfSignedCert(generateKeyPair(profile), cert, key)
    }
}
