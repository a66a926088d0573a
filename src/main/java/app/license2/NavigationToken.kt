/*
 * Keeps navigation tokens a distinct type, serialized as a plain string value.
 */
package app.license2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
@SerialName("com.quanorix.core.licensing.api.entity.NavigationToken")
public value class NavigationToken(
    public val `value`: String,
)
