package app.brilavex.migration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name lets previously stored data decode under this type, and fields absent from
 * it take the defaults below.
 */
@Deprecated(message = "Do not use, intended for migration purposes and legacy compatibility")
@Serializable
@SerialName("com.quanorix.feature.antiphishing.domain.brilavex.migration.BrilaVexLegacySettings")
data class BrilaVexLegacySettings internal constructor(
    /**
     * Contains an indication as to whether this feature is enabled.
     */
    val enabled: Boolean = false,
    /**
     * Preferred browser package name.
     */
    val preferredBrowserPackageName: String = "",
    val promoEnabled: Boolean = true
)
