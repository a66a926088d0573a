/*
 * Navigation destination carrying one required activation key, encoded under a fixed serial name
 * that stays the same if the class moves.
 */
package account.tv.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation.Screen

@Serializable
@SerialName("com.quanorix.feature.pelnero.ui.tv.view.ReviewKeyActivationScreen")
data class ReviewKeyActivationScreen(
    val activationKey: String,
) : Screen
