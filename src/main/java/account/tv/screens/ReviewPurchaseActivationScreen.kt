/*
 * Navigation destination with no arguments whose encoded type name stays fixed even if the class
 * is renamed or moved.
 */
package account.tv.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation.Screen

@Serializable
@SerialName("com.quanorix.feature.pelnero.ui.tv.view.ReviewPurchaseActivationScreen")
data object ReviewPurchaseActivationScreen : Screen
