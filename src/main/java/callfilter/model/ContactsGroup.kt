/*
 * Serializable contacts group whose account is optional and count defaults to zero.
 */
package callfilter.model

import kotlinx.serialization.Serializable

@Serializable
data class ContactsGroup(
    val id: GroupId,
    val name: String,
    val account: String? = null,
    val contactsCount: Int = 0,
)
