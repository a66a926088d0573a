/*
 * Keeps license owners a distinct type while serializing them as a plain string.
 */
package app.license2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
@SerialName("com.quanorix.core.licensing.api.entity.LicenseOwner")
public value class LicenseOwner(
    public val `value`: String,
)
