/*
 * Pairs a license file's string id with its integer sequence number for serialization.
 */
package app.license2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quanorix.core.licensing.api.entity.LicenseFileVersion")
public data class LicenseFileVersion(
    public val id: String,
    public val sequenceNumber: Int,
)
