/*
 * Sends a license request through the MDM enrollment controller and suspends the caller until the
 * transfer reports back. The controller is first awaited as a dependency. A TransferCallback that
 * holds the coroutine's continuation is then wrapped in a LicenseItem built from the request
 * handler. The controller's listener later resumes that continuation.
 */
package app.license.sync

import app.coroutines.await
import app.ecp.EcpAssociationId
import app.inject2.DependencyProvider
import app.mdm.MdmEnrollmentController
import app.quarantine3.LicenseItem
import app.association3.AssociationStatus
import kotlin.coroutines.suspendCoroutine

public class RemoteSender: DependencyProvider {

    public suspend fun sendRequest(requestHandler: RequestHandler, associationStatus: AssociationStatus, ecpAssociationId: EcpAssociationId) {
        val mdmEnrollmentController = observeDependency(MdmEnrollmentController::class.java).await()
        // Waits until the transfer has finished, whether it succeeded or failed.
        suspendCoroutine<Unit> { continuation ->
            val transferCallback = TransferCallback(continuation)
            // Remote requests carry the seat, the seat id (an empty string when the status has
            // none), the association id and whether the source is REMOTE. Local requests leave all
            // of these null and false.
            val licenseItem: LicenseItem = when (requestHandler) {
                is RequestHandler.Remote -> LicenseItem(transferCallback, requestHandler.seat(), associationStatus.seatId ?: "", ecpAssociationId.value, requestHandler.source() == RequestHandler.Source.REMOTE)
                RequestHandler.Local -> LicenseItem(transferCallback, null, null, null, false)
            }
            mdmEnrollmentController.sendRequest(licenseItem)
        }
    }
}
