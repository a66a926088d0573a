/*
 * Wraps the raw token string so it stays type-distinct yet serializes as the bare string.
 */
package com.quanorix.core.pushmessaging.universal

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class PnsToken(
    val value: String
)
