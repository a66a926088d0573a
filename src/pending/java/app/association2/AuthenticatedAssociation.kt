/*
 * Sends a token-identified association request through the fetch service and returns the seat id,
 * account user name and device name from the response. fetch is the only entry point and suspends
 * until the response arrives. The constructor values all feed the message: the token goes into
 * identification, while store, deviceName and secure go into the seat parameters and pushSource
 * into the messaging parameters.
 */
package app.association2

import app.fetch.FetchService
import client.ClientInfo
import com.quanorix.core.pushmessaging.universal.PnsRegistration
import ecp.entity.ActivationKind
import ecp.entity.ActivationType
import ecp.entity.SeatId
import ecp.message.addIdentificationElement
import ecp.message.addRequestElement
import ecp.message.child
import ecp.message.createMessage
import ecp.message.fetchDomainValue
import ecp.message.text
import identity.DeviceName
import identity.UserName
import request.AssociationSource

class AuthenticatedAssociation(
    private val token: String,
    private val store: ClientInfo,
    private val pushSource: PnsRegistration,
    private val deviceName: DeviceName,
    private val secure: Boolean,
    private val context: FetchService,
) : AssociationSource {

    data class Result(
        val seatId: SeatId,
        val userName: UserName,
        val deviceNameOnServer: DeviceName,
    )

    override suspend fun fetch(): Result {
        val message = createMessage {
            addIdentificationElement {
                element("mec_token") { setText(token) }
            }
            // The association type here is ASSOC_AUTHENTICATED; SeatAssociation builds the same
            // request element with ASSOC_ANONYMOUS.
            addRequestElement(ActivationKind.ESET_ACCOUNT, "association", ActivationType.V20) {
                element("assoctype") { setText("ASSOC_AUTHENTICATED") }
                // Unlike the anonymous path, which always passes false, the constructor's secure
                // flag is forwarded.
                ParamsWriter.addSeat(this, store, deviceName, secure)
                ParamsWriter.addMessaging(this, pushSource)
            }
        }
        val response = message.fetchDomainValue(context)
        /**
         * The user name comes from location/name and the device name from seat/name, so the result
         * reports the name the server holds rather than echoing deviceName.
         */
        return Result(
            seatId = SeatId(response.child("seatid").text()),
            userName = UserName(response.child("location").child("name").text()),
            deviceNameOnServer = DeviceName(response.child("seat").child("name").text()),
        )
    }
}
