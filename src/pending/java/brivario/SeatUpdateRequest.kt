/*
 * Sends an update-seat-data request that carries the device details from deviceInfo, and does not
 * use the reply. execute builds the message with configureSeatUpdateRequest, which adds the seat
 * identification and hands addAllSections to addRequestElement as the body builder. addAllSections
 * writes the seat, application, push messaging and device sections, each filled from the same
 * SeatData. Nullable values are passed to addOptionalText and addOptionalElement rather than
 * checked here. The exceptions are osInfo and pushMessagingInfo, which are checked with let.
 */
package brivario

import app.association2.ParamsWriter
import app.fetch.FetchService
import app.seat.SeatData
import device.OsInfo
import ecp.entity.ActivationKind
import ecp.entity.ActivationType
import ecp.message.addIdentificationWithSeatId
import ecp.message.addOptionalElement
import ecp.message.addOptionalText
import ecp.message.addRequestElement
import ecp.message.createMessage
import ecp.message.fetchDomainIgnored
import request.Request
import xml.XmlNode

internal class SeatUpdateRequest(
    private val accountId: String,
    private val connector: FetchService,
    private val deviceInfo: SeatData,
) : Request<Unit> {

    override suspend fun execute() {
        val message = createMessage { xml ->
            configureSeatUpdateRequest(xml)
        }
        // The result of fetchDomainIgnored is not used, so execute yields Unit once the call
        // returns.
        fetchDomainIgnored(message, connector)
    }

    private fun configureSeatUpdateRequest(xml: XmlNode) {
        addIdentificationWithSeatId(xml, accountId)
        addRequestElement(xml, ActivationKind.ESET_ACCOUNT, "update-seat-data", ActivationType.V20, ::addAllSections)
    }


    /**
     * The order of these calls sets the order of the sections inside the request element.
     */
    private fun addAllSections(xml: XmlNode) {
        addSeatSection(xml)
        addApplicationSection(xml)
        addPushMessagingSection(xml)
        addDeviceSection(xml)
    }

    private fun addApplicationParams(xml: XmlNode) {
        addOptionalElement(xml, "product") { addVersionParams(it) }

        val platform = deviceInfo.osInfo?.platform?.identifier
        addOptionalText(xml, "platform", platform)

        // The device type is turned into its name by ParamsWriter.deviceTypeName. A null
        // deviceType leaves the value null for addOptionalText.
        val deviceType = deviceInfo.deviceType?.let { ParamsWriter.deviceTypeName(it) }
        addOptionalText(xml, "devicetype", deviceType)

        addOptionalText(xml, "lang", deviceInfo.localeCode)
    }

    private fun addDeviceParams(xml: XmlNode) {
        addOptionalText(xml, "model", deviceInfo.deviceModel)
        addOptionalText(xml, "manufacturer", deviceInfo.deviceManufacturer)
    }

    private fun addSeatParams(xml: XmlNode) {
        addOptionalText(xml, "usrf", deviceInfo.userFingerprint?.let { it.value })
        addOptionalText(xml, "hwf", deviceInfo.hardwareFingerprint?.let { it.value })
        addOptionalText(xml, "name", deviceInfo.deviceName)
        addOptionalElement(xml, "os") { addPlatformVersionParams(it) }
    }

    private fun addVersionParams(xml: XmlNode) {
        addOptionalText(xml, "version", deviceInfo.appVersion)
    }

    private fun addPlatformVersionParams(xml: XmlNode) {
        // With a null osInfo, the os element gets no children. Otherwise version, versionid and
        // lang are written unconditionally rather than through addOptionalText.
        deviceInfo.osInfo?.let { osInfo ->
            xml.element("version") { addVersionNameParam(osInfo, it) }
            xml.element("versionid") { addVersionIdParam(osInfo, it) }
            xml.element("lang") { addLangParam(osInfo, it) }
        }
    }

    private fun addVersionNameParam(osInfo: OsInfo, xml: XmlNode) {
        xml.setContent(osInfo.versionName)
    }

    private fun addVersionIdParam(osInfo: OsInfo, xml: XmlNode) {
        xml.setContent(osInfo.versionId)
    }

    private fun addLangParam(osInfo: OsInfo, xml: XmlNode) {
        xml.setContent(osInfo.language)
    }

    private fun addApplicationSection(xml: XmlNode) {
        addOptionalElement(xml, "application") { addApplicationParams(it) }
    }

    private fun addDeviceSection(xml: XmlNode) {
        addOptionalElement(xml, "device") { addDeviceParams(it) }
    }

    private fun addPushMessagingSection(xml: XmlNode) {
        // Push messaging gets no wrapping element here, because ParamsWriter.addMessaging is given
        // the request element itself. Nothing is written when pushMessagingInfo is null.
        deviceInfo.pushMessagingInfo?.let { info -> ParamsWriter.addMessaging(xml, info) }
    }

    private fun addSeatSection(xml: XmlNode) {
        addOptionalElement(xml, "seat") { addSeatParams(it) }
    }

}
