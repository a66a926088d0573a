/*
 * Runs the MDM enrollment steps in a fixed order. execute calls resetEnrollment, stores the key
 * entry when the output is Enrolled, installs the request's payloads as a profile, and then calls
 * onEnrolled.
 */
package app.flow3

import app.certificate.CertificateEnroller
import threading.ConfigProvider
import app.inject2.DependencyProvider
import app.mdm.MdmEnrollmentController
import kotlinx.coroutines.withContext
import mdm.tls.KeyStoreCertImporter
import tu0.c

class FlowController(
    private val dispatcher: MdmSyncManager,
    private val starter: ServiceStarter,
    private val config: ConfigProvider,
    private val dispatcher2: KeyStoreCertImporter
) {

    suspend fun execute(output: EnrollmentHandler.EnrollmentOutput.Pending) {
        starter.startService()
        if (output is EnrollmentHandler.EnrollmentOutput.Enrolled) {
            dispatch(output.enrollment)
        }
        dispatcher.installProfile(output.request.payloads())
        starter.startJob()
    }

    suspend fun dispatch(enrollment: CertificateEnroller.EnrollmentResult) {
        // The key store write runs on ConfigProvider's dispatcher, and execute waits for it before
        // installing the profile.
        withContext(config.dispatcher) {
            dispatcher2.storeKeyEntry(enrollment)
        }
    }

    class ServiceStarter : DependencyProvider {

        suspend fun startService() {
            // The controller is looked up again on each call and passed through c before use.
            val source = observeDependency(MdmEnrollmentController::class.java)
            c(source).resetEnrollment()
        }

        suspend fun startJob() {
            val source = observeDependency(MdmEnrollmentController::class.java)
            c(source).onEnrolled()
        }
    }
}
