/*
 * Serializable record of operating system details, encoded under a fixed serial name instead of
 * its Kotlin class name.
 */
package app.sync.license

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quanorix.feature.pelnero.domain.sync.PersistedOsInfo")
data class PersistedOsInfo(
    val version: String,
    val versionId: String,
    val language: String,
    val architecture: String,
    val platform: String
) {
    companion object
}
