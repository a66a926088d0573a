/*
 * Wraps a terms-of-use metadata file timestamp string as a serializable inline value under a fixed
 * serial name.
 */
package app.consent2

import kotlin.jvm.JvmInline
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
@SerialName("com.quanorix.core.consent.universal.termsofuse.entity.TouMetadataFileTimestamp")
value class TouMetadataFileTimestamp(val value: String) {

    companion object {
    }
}
