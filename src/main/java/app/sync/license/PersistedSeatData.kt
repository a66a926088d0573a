package app.sync.license

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Stored seat registration data describing this device, its OS, app version,
 * locale and push notification registration.
 */
@Serializable
@SerialName("com.quanorix.feature.pelnero.domain.sync.PersistedSeatData")
data class PersistedSeatData(
    val deviceName: String?,
    val userFingerprint: String?,
    val hardwareFingerprint: String,
    val osInfo: PersistedOsInfo,
    val appVersion: String,
    val deviceType: String,
    val localeCode: String,
    val pnsRegistration: PersistedPnsRegistration,
    val deviceModel: String,
    val deviceManufacturer: String,
) {
    /**
     * Empty companion object, so extension functions can be declared on
     * PersistedSeatData.Companion and called as PersistedSeatData.name(...).
     */
    companion object
}
