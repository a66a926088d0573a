/*
 * Routes a license request by the deployment type in the sync settings. Legacy on-premise
 * deployments read the association status and id and pass them to RemoteSender, which suspends
 * until the transfer ends. Other deployments gather the device IMEI, the server URL from the sync
 * manager's awaited state, the status and the id. They then schedule a LicenseDataSender through
 * the TaskScheduler instead of sending inline.
 */
package app.license.sync

import app.association3.AssociationStatus
import app.association4.AssociationIdFetcher
import app.association4.AssociationStatusReader
import app.ecp.EcpAssociationId
import app.flow3.MdmSyncManager
import app.flow8.OperationException
import app.flow8.TaskScheduler
import app.net.ServerUrl
import com.quanorix.commoncore.androidapi.DeviceInfo
import mdm.settings.SyncSettings

public class SyncUploader(
    private val transport: TaskScheduler, 
    private val client: DeviceInfo, 
    private val uploader: AssociationStatusReader, 
    private val finalizer: AssociationIdFetcher, 
    private val settings: SyncSettings, 
    private val sender: RemoteSender, 
    private val fetcher: MdmSyncManager) {
    public fun isLegacyOnPremise(): Boolean {
        return this.settings.isDeploymentType(SyncSettings.DeploymentType.LEGACY_ON_PREMISE)
    }

    public suspend fun send(requestHandler: RequestHandler) {
        if (this.isLegacyOnPremise()) {
            this.runLegacy(requestHandler)
        } else {
            this.runModern(requestHandler)
        }
    }

    private suspend fun runModern(requestHandler: RequestHandler) {
        var imei: String
        var serverUrl: ServerUrl
        var associationStatus: AssociationStatus
        var ecpAssociationId: EcpAssociationId
        // An OperationException thrown by any lookup or by scheduling ends the call quietly with
        // nothing scheduled. Other exception types still reach the caller.
        try {
            imei = this.client.imei
            serverUrl = this.fetcher.awaitState().serverUrl
            associationStatus = this.uploader.fetchStatus()
            ecpAssociationId = this.finalizer.fetchAssociationId()
            this.transport.scheduleTask(LicenseDataSender(requestHandler, imei, serverUrl, associationStatus, ecpAssociationId))
        } catch (e: OperationException) {
            return
        }
    }

    /**
     * Unlike runModern, this path catches nothing, so a failure to fetch the status or id reaches
     * the caller of send.
     */
    private suspend fun runLegacy(requestHandler: RequestHandler) {
        val status = this.uploader.fetchStatus()
        this.sender.sendRequest(requestHandler, status, this.finalizer.fetchAssociationId())
    }
}
