/*
 * Sends an anonymous association request, identified without a token, through the fetch service
 * and returns the seat id and device name from the response. It builds the same request element as
 * AuthenticatedAssociation but with ASSOC_ANONYMOUS. Its result has no user name because no
 * account is involved.
 */
package app.association2

import app.fetch.FetchService
import client.ClientInfo
import com.quanorix.core.pushmessaging.universal.PnsRegistration
import ecp.entity.ActivationKind
import ecp.entity.ActivationType
import ecp.entity.SeatId
import ecp.message.addIdentificationAnonymous
import ecp.message.addRequestElement
import ecp.message.child
import ecp.message.createMessage
import ecp.message.fetchDomainValue
import ecp.message.text
import identity.DeviceName
import request.AssociationSource

class SeatAssociation(
    private val store: ClientInfo,
    private val pushSource: PnsRegistration,
    private val deviceName: DeviceName,
    private val context: FetchService,
) : AssociationSource {

    data class Result(
        val seatId: SeatId,
        val deviceName: DeviceName,
    )

    override suspend fun fetch(): Result {
        val message = createMessage {
            addIdentificationAnonymous()
            addRequestElement(ActivationKind.ESET_ACCOUNT, "association", ActivationType.V20) {
                element("assoctype") { setText("ASSOC_ANONYMOUS") }
                // The secure flag is fixed to false for anonymous association.
                ParamsWriter.addSeat(this, store, deviceName, false)
                ParamsWriter.addMessaging(this, pushSource)
            }
        }
        val response = message.fetchDomainValue(context)
        /**
         * The device name is read back from seat/name in the response, not copied from the
         * constructor value.
         */
        return Result(
            seatId = SeatId(response.child("seatid").text()),
            deviceName = DeviceName(response.child("seat").child("name").text())
        )
    }
}
