/*
 * Pairs a username with a password as one kotlinx-serializable value.
 */
package app.licensing.records

import kotlinx.serialization.Serializable

@Serializable
data class EncodedCredentials(
    val username: String,
    val password: String
)
