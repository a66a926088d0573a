/*
 * Serializable contact pairing a name with its list of phone numbers.
 */
package callfilter.model

import callfilter.entity.PhoneNumber
import kotlinx.serialization.Serializable

@Serializable
data class Contact(
    val name: String,
    val numbers: List<PhoneNumber>,
)
