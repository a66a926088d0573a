package app.activation2

import activation.request.MdmSender
import app.enrollment2.EnrolledProfile
import app.flow3.MdmSyncManager
import com.quanorix.commoncore.androidapi.DeviceInfo

class ActivationUseCase(
    private val api: MdmSyncManager,
    private val productCode: DeviceInfo,
    private val repository: MdmSender,
) {
    suspend fun activate(
        subscriptionState: SubscriptionState
    ): Any? {
        val state: EnrolledProfile = api.awaitState()

        val serverLogRequest = ServerLogRequest(
            serverUrl = state.serverUrl,
            productCode = productCode.imei!!,
            logPayload = subscriptionState
        )
        return repository.sendRequest(serverLogRequest)
    }

}
