/*
 * Wraps a terms-of-use version string as a serializable inline value under a fixed serial name.
 */
package app.consent2

import kotlin.jvm.JvmInline
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
@SerialName("com.quanorix.core.consent.universal.termsofuse.entity.TermsVersion")
value class TermsVersion(val value: String) {

    companion object

}
