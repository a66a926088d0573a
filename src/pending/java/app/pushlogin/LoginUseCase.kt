/*
 * Performs a device login by collecting local client info and the push registration, wrapping them
 * with the device name and fetch settings in an association, and sending it through the API
 * client. The two methods differ only in the association type used.
 */
package app.pushlogin

import app.association2.AuthenticatedAssociation
import app.association2.SeatAssociation
import app.callback.Producer
import app.fetch.FetchService
import app.client.ClientInfo
import com.quanorix.core.pushmessaging.universal.PnsRegistration
import app.scheduling.RunMode
import retry.ApiClient

class LoginUseCase(
    private val sender: ApiClient,
    private val settings: FetchService,
    private val remoteSource: Producer<PnsRegistration>,
    private val localSource: Producer<ClientInfo>,
) {
    /**
     * Both producers are queried on every call, so each login sends the current client info and
     * registration.
     */
    suspend fun login(deviceName : String, mode: RunMode): Any? {
        val clientInfo = localSource.provide()
        val registration = remoteSource.provide()

        val association =
            SeatAssociation(clientInfo, registration, deviceName, settings)
        return sender.execute(association, mode)
    }

    /**
     * By default, pairing is not blocked and the call runs immediately; the token selects the
     * authenticated association.
     */
    suspend fun loginWithFlags(token : String, deviceName : String, blockPairingViaEset: Boolean = false, mode: RunMode = RunMode.RUN_NOW): Any? {
        val clientInfo = localSource.provide()
        val registration = remoteSource.provide()

        val association = AuthenticatedAssociation(token, clientInfo, registration, deviceName, blockPairingViaEset, settings)

        return sender.execute(association, mode)
    }
}
