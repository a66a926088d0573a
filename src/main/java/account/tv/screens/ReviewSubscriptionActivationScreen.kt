/*
 * Navigation destination with optional subscription details; both identifiers are nullable, so it
 * can be opened without either of them.
 */
package account.tv.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation.Screen

/**
 * When encoded data lacks allowSubscriptionChange, it decodes with that flag set to true.
 */
@Serializable
@SerialName("com.quanorix.feature.pelnero.ui.tv.view.ReviewSubscriptionActivationScreen")
data class ReviewSubscriptionActivationScreen(
    val publicId: String?,
    val subscriptionName: String?,
    val allowSubscriptionChange: Boolean = true,
) : Screen
