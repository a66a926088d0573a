/*
 * Builds the plain-text "Device info" section of a report. It reads hardware and OS fields from
 * DeviceInfo, then a time zone line, the default account from the association status, the account
 * name and a hex id. render is the only entry point; it calls timeZoneInfo, which in turn calls
 * currentOffsetString. Fields come out in the order they are appended.
 */
package app.report

import app.association4.AssociationStatusReader
import app.credentials2.UserName
import app.files.ReportBuilder
import app.files.ReportElement
import app.inject2.DependencyProvider
import app.time.TimeSource
import com.quanorix.commoncore.androidapi.DeviceInfo
import licensing.UserAccountProvider
import identity.CharonIdProvider
import java.time.OffsetDateTime
import java.util.Date
import java.util.TimeZone

class DeviceInfoReporter(
    private val deviceInfo: DeviceInfo,
    private val timeZoneProvider: TimeSource,
    private val settings: UserAccountProvider,
    private val charonIdProvider: CharonIdProvider,
    private val associationStatusReader: AssociationStatusReader
) : ReportElement, DependencyProvider {
    override suspend fun render(): String {
        val report = ReportBuilder()
        report.appendHeader("Device info")
        report.appendField("Model:", deviceInfo.model)
        report.appendField("Manufacturer:", deviceInfo.manufacturer)
        report.appendField("AndroidVersion:", deviceInfo.osRelease)
        report.appendField("Firmware:", deviceInfo.deviceName)
        report.appendField("Model:", deviceInfo.model)
        report.appendField("CPU Supported instruction sets:", deviceInfo.deviceModelKey)
        report.appendField("CPU Primary instruction set:", deviceInfo.primaryAbi)
        report.appendField("OS architecture:", if (deviceInfo.is64Bit) "64-bit" else "32-bit")
        report.appendNewLine()
        report.appendField("DeviceCountry:", deviceInfo.advertisingId)
        report.appendField("DeviceLanguage:", deviceInfo.language2)
        // timeZoneInfo fills its own ReportBuilder, so its whole rendered text is added here as a
        // single line.
        report.appendLine(timeZoneInfo())
        val associationStatus = associationStatusReader.fetchStatus()
        // A missing user name prints "NO DEFAULT" rather than an empty field. Present names go
        // through UserName.formatUserName.
        val userDefaultAccount = associationStatus.userName?.let { UserName.formatUserName(it) } ?: "NO DEFAULT"
        report.appendField("User default account:", userDefaultAccount)
        // fetchAccount may return null; the safe call then hands a null name to appendField.
        val username = settings.fetchAccount()?.name
        report.appendField("Username:", username)
        val charonId = charonIdProvider.fetchCharonId()
        // %016X gives 16 uppercase hex digits, zero-padded; for example, 255 prints as
        // 0x00000000000000FF.
        report.appendField("CharonId:", String.format("0x%016X", charonId))
        return report.toString()
    }

    /**
     * The offset comes from the system default zone at call time, not from timeZoneProvider, so it
     * can disagree with the zone name beside it; toString gives forms like "+02:00", or "Z" for
     * UTC.
     */
    private fun currentOffsetString(): String = OffsetDateTime.now().toOffsetTime().offset.toString()
    private fun timeZoneInfo(): String {
        val report = ReportBuilder()
        val timeZone = timeZoneProvider.getTimeZone()
        // Passing inDaylightTime(now) chooses the zone's daylight or standard long name for the
        // current instant.
        val timeZoneName = timeZone.getDisplayName(timeZone.inDaylightTime(Date()), TimeZone.LONG)
        report.appendField(
            "TimeZone:", "$timeZoneName (${currentOffsetString()})"
        )
        return report.toString()
    }
}
