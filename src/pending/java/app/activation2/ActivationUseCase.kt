/*
 * Builds a server log request from the awaited enrolled profile's server URL, the device IMEI and
 * the given log row, then returns whatever the sender yields for it.
 */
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
        subscriptionState: LogRow
    ): Any? {
        val state: EnrolledProfile = api.awaitState()

        // The `!!` throws NullPointerException when the IMEI is null, so no request is built or
        // sent.
        val serverLogRequest = ServerLogRequest(
            state.serverUrl,
            productCode.imei!!,
            subscriptionState
        )
        return repository.sendRequest(serverLogRequest)
    }

}
