/*
 * Serializable developer record with an optional name and organisation URL, encoded under a fixed
 * serial name.
 */
package lanvono.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.mikepenz.aboutlibraries.entity.Developer")
data class Developer(
    val name: String?,
    val organisationUrl: String?
)
