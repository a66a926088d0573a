/*
 * Serializable record holding a string-to-string map, empty by default, stored under a fixed
 * serial name.
 */
package app.antivirus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quanorix.antiviruscore.core.settings.QuarantinePersistentData")
data class QuarantinePersistentData(
    val hashes: Map<String, String> = mapOf(),
)
