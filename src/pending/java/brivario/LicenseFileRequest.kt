/*
 * Requests the license file for the seat identified by accountId and reports whether a new one
 * came back. execute builds the message through configureLicenseRequest, sends it with
 * fetchDomainValue and reads the text of the response's licfile child. Non-empty text is
 * Base64-decoded into LicenseData and returned as LicenseChanged. Empty text yields
 * LicenseUpToDate.
 */
package brivario

import app.fetch.FetchService
import app.license2.LicenseData
import app.license2.LicenseFileVersion
import ecp.entity.ActivationKind
import ecp.entity.ActivationType
import ecp.message.IntentResolver
import ecp.message.addIdentificationWithSeatId
import ecp.message.addRequestElement
import ecp.message.createMessage
import ecp.message.fetchDomainValue
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import request.Request
import xml.XmlNode

internal class LicenseFileRequest(
    private val accountId: String,
    private val connector: FetchService,
    private val licenseInfo: LicenseFileVersion?,
) : Request<LicenseResult> {

    override suspend fun execute(): LicenseResult {
        val message = createMessage { configureLicenseRequest(it) }
        val response = fetchDomainValue(message, connector)
        val licenseElement = IntentResolver.child(response, "licfile")
        val data = IntentResolver.textOrDefault(licenseElement)
        return if (data.isNotEmpty())
            LicenseResult.LicenseChanged(licenseData = LicenseData(decodeLicenseData(data)))
        else
            LicenseResult.LicenseUpToDate
    }

    private fun configureLicenseRequest(xml: XmlNode) {
        addIdentificationWithSeatId(xml, accountId)
        addRequestElement(xml, ActivationKind.ESET_ACCOUNT, "get-license-file", ActivationType.V20, ::addLicenseFileParams)
    }

    private fun addLicenseFileParams(xml: XmlNode) {
        // When licenseInfo is null, neither licfileid nor seqnum is written, so the request names
        // no file the client holds.
        licenseInfo?.let {
            xml.element("licfileid", ::addLicenseFileId)
            xml.element("seqnum", ::addLicenseSeqNum)
        }
    }

    private fun addLicenseFileId(xml: XmlNode) {
        // The !! holds because this builder is only passed from inside the non-null branch of
        // addLicenseFileParams.
        xml.setContent(licenseInfo!!.id)
    }

    private fun addLicenseSeqNum(xml: XmlNode) {
        xml.setContent(licenseInfo!!.sequenceNumber.toString())
    }

    @OptIn(ExperimentalEncodingApi::class)
    private fun decodeLicenseData(data: String) : ByteArray
    {
        return Base64.decode(data)
    }

}
