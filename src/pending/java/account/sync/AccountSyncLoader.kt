/*
 * Assembles a SeatData snapshot for this client from the current account info, the device name in
 * the association status, the push registration, and the client id and name fixed at construction.
 */
package account.sync

import app.association4.AssociationStatusReader
import app.callback.Producer
import client.ClientInfo
import com.quanorix.core.pushmessaging.universal.PnsRegistration
import app.seat.SeatData

class AccountSyncLoader(
    private val accountSource: Producer<ClientInfo>,
    private val resolver: AssociationStatusReader,
    private val clientId: String,
    private val clientName: String,
    private val pushSource: Producer<PnsRegistration?>,
) {
    /**
     * Each call queries both producers and the status reader again rather than caching, and the
     * push registration may be null.
     */
    suspend fun loadSyncSnapshot(): SeatData {
        val account = accountSource.provide()
        val deviceName = resolver.fetchStatus().deviceName

        return SeatData(
            name = deviceName,
            userInfo = account.userInfo,
            credentials = account.credentials,
            settings = account.settings,
            appVersion = account.appVersion,
            deviceType = account.deviceType,
            locale = account.localeCode,
            pnsRegistration = pushSource.provide(),
            clientId = clientId,
            clientName = clientName,
        )
    }
}
