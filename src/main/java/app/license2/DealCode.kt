/*
 * Keeps deal codes a distinct type while storing and serializing a bare Long.
 */
package app.license2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
@SerialName("com.quanorix.core.licensing.api.entity.DealCode")
public value class DealCode(
    public val `value`: Long,
)
