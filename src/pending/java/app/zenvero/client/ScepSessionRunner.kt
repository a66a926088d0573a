/*
 * Finishes a session after check-in in a fixed order. It starts the enrollment service, stores a
 * newly enrolled key when the identity has one, installs the request's payloads as a profile and
 * then starts the job. All these steps run under NonCancellable, so cancelling the caller does not
 * stop them partway.
 */
package app.zenvero.client

import app.certificate.CertificateEnroller.EnrollmentResult
import threading.ConfigProvider
import app.flow3.EnrollmentService.ServiceStarter
import app.flow3.MdmSyncManager
import com.quanorix.mdmcore.core.modules.MDMPayloadContainer
import app.request.Request
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import mdm.tls.KeyStoreCertImporter
import mdm.tls.TlsClientFactory.Identity
import mdm.tls.TlsClientFactory.Identity.KeyIdentity

class ScepSessionRunner(
    private val transport: MdmSyncManager,
    private val cache: ConfigProvider,
    private val connector: ServiceStarter,
    private val pending: KeyStoreCertImporter
) {

    suspend fun processRequest(
        request: Request<MDMPayloadContainer>,
        identity: Identity
    ) {
        withContext(NonCancellable) {
            connector.startService()
            // Only a KeyIdentity carries an enrollment result, while a ChainIdentity from an
            // existing certificate has nothing to store.
            if (identity is KeyIdentity) {
                storeResult(identity.key)
            }
            transport.installProfile(request.body())
            // The job starts only after the profile install has returned.
            connector.startJob()
        }
    }

    private suspend fun storeResult(result: EnrollmentResult) {
        // The key-store write runs on the config provider's dispatcher, and the caller waits for
        // it to finish before the profile is installed.
        withContext(cache.dispatcher) {
            pending.storeKeyEntry(result)
        }
    }

}
