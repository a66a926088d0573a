/*
 * Serializable record of local terms-of-use interaction with a version, a notification timestamp
 * and a server-sync flag; every field has a default, so decoding with fields absent gives version
 * UNDEFINED.
 */
package app.consent2

import bu0.k_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quanorix.core.consent.universal.termsofuse.entity.LocalTermsInteractionData")
data class LocalTermsInteractionData(
    val version: TermsVersion = TermsVersion("UNDEFINED"),
    val notificationTimestamp: k_2 = k_2.e(),
    val isServerSyncRequired: Boolean = false,
) {
    companion object
}
