/*
 * Models the push registration state as serializable: either no registration, or a token tagged
 * with the service that issued it.
 */
package com.quanorix.core.pushmessaging.universal

import kotlinx.serialization.Serializable

@Serializable
sealed interface PnsRegistration {
    /**
     * The stored default when nothing has been saved yet.
     */
    @Serializable
    object NotAvailable : PnsRegistration

    @Serializable
    data class Amazon(
        val token: PnsToken
    ) : PnsRegistration

    @Serializable
    data class Firebase(
        val token: PnsToken
    ) : PnsRegistration
}
