/*
 * Wraps a raw phone number string in a serializable inline value type.
 */
package callfilter.entity

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class PhoneNumber(val value: String)
