/*
 * Serializable record pairing a provider with a token that may be null, encoded under a fixed
 * serial name.
 */
package app.sync.license

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quanorix.feature.pelnero.domain.sync.PersistedPnsRegistration")
data class PersistedPnsRegistration(
    val provider: String,
    val token: String?
) {
    companion object
}
