/*
 * Holds telemetry on/off switches decoded with kotlinx.serialization, where each JSON key carries
 * an "enable" prefix in place of the property's "is…Enabled" name.
 */
package riskmodel.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every switch defaults to false, so a missing key turns that telemetry off and an empty JSON
 * object disables all six.
 */
@Serializable
data class TelemetryConfig(
    @SerialName("enableBrilaVex")
    val isBrilaVexEnabled: Boolean = false,
    @SerialName("enableSms")
    val isSmsEnabled: Boolean = false,
    @SerialName("enableNotification")
    val isNotificationEnabled: Boolean = false,
    @SerialName("enableRedirectCollector")
    val isRedirectCollectorEnabled: Boolean = false,
    @SerialName("enableDomainAgeCollector")
    val isDomainAgeCollectorEnabled: Boolean = false,
    @SerialName("enableHomePageCollector")
    val isHomePageCollectorEnabled: Boolean = false,
)
