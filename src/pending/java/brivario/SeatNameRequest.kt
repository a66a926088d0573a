package brivario

import app.credentials2.DeviceName
import app.fetch.FetchService
import app.license2.LicenseData
import ecp.entity.ActivationKind
import ecp.message.IntentResolver
import ecp.message.addIdentificationWithSeatId
import ecp.message.addRequestElementWithDefaults
import ecp.message.createMessage
import ecp.message.fetchDomainValue
import request.Request
import xml.XmlNode

/**
 * Asks the server for the name of the seat identified by accountId and returns it wrapped in a
 * DeviceName.
 */
internal class SeatNameRequest(
    private val accountId: String,
    private val connector: FetchService,
) : Request<DeviceName<String>> {

    override suspend fun execute(): DeviceName<String> {
        val message = createMessage {
            configureSeatNameRequest(it)
        }
        val response = fetchDomainValue(message, connector)
        // The name is read from the "name" child of the "seat" element in the reply.
        val nameElement = IntentResolver.child(IntentResolver.child(response, "seat"), "name")
        val seatName = IntentResolver.text(nameElement)
        return DeviceName(seatName)
    }

    private fun configureSeatNameRequest(xml: XmlNode) {
        addIdentificationWithSeatId(xml, accountId)
        // Unlike the other seat requests, this one passes no request type or parameter builder.
        addRequestElementWithDefaults(xml, ActivationKind.ESET_ACCOUNT, "get-seat-data")
    }
}

// Sealed type for the LicenseFileRequest response
internal sealed interface LicenseResult {
    /** Indicates that the client has the latest version of the license file. */
    data object LicenseUpToDate : LicenseResult

    /** Indicates that the response contains a license file. */
    data class LicenseChanged(
        val licenseData: LicenseData,
    ) : LicenseResult
}
