/*
 * Produces a status section with the endpoint device ID, enrolment status, the usage-data flag,
 * the analytics reporting state and the device owner flag. Values come from three places: the
 * injected settings repository, the FeatureSettings singleton and an event store. The event store
 * is obtained through observeDependency(EventBusProxy) followed by c(). All fields are chained on
 * one builder in the order shown.
 */
package app.report

import analytics.EventBusProxy
import app.base2.SettingsKeys
import app.devicepolicy.DeviceAdminPolicy
import app.modules2.FeatureSettings
import app.files.ReportBuilder
import app.files.ReportElement
import app.inject2.DependencyProvider
import app.config6.CommandKeys
import enrolment.EnrolmentKeys
import com.quanorix.framework.settings.SettingsServiceModule as SettingsRepository
import text.TextFormat
import tu0.c

class DeviceStatusReporter(
    private val policyProvider: SettingsRepository,
    private val enrolmentProvider: DeviceAdminPolicy
) : ReportElement, DependencyProvider {
    override suspend fun render(): String {
        val builder = ReportBuilder()
        val eventStore = observeDependency(EventBusProxy::class.java)
            .c()
        builder.appendField("Device ID:", policyProvider.get(SettingsKeys.ENDPOINT_DEVICE_ID))
            .appendField("Enrolment status", eventStore.getValue(EnrolmentKeys.enrolmentStatus))
            .appendLine(
                TextFormat.format(
                    "Usage data available: %s ",
                    FeatureSettings.getInstance().isFeatureFour
                )
            )
            .appendField(
                "Enabled:",
                eventStore.getEventHandle(CommandKeys.isAnalyticsReportingEnabled).getState()
            )
            .appendField(
                "Device owner enabled:",
                enrolmentProvider.isEnabled()
            )
        return builder.toString()
    }
}
