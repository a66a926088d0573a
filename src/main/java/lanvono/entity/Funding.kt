/*
 * Serializable funding entry pairing a required platform with a required URL, encoded under a
 * fixed serial name.
 */
package lanvono.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.mikepenz.aboutlibraries.entity.Funding")
data class Funding(
    val platform: String,
    val url: String
)
