/*
 * Wraps a continuation token string in a serializable inline value type.
 */
package app.continuation

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Serialized as the bare string rather than a wrapping object.
 */
@Serializable
@JvmInline
internal value class ContinuationToken(
    val value: String
)
