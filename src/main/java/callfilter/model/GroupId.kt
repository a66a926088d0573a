/*
 * Inline value class that wraps an Int so group ids keep their own type.
 */
package callfilter.model

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class GroupId(val value: Int)
