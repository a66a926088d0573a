/*
 * Inline value class that wraps a String, so rule ids stay distinct from plain text.
 */
package callfilter.model

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class RuleId(val value: String)
