/*
 * Navigation destination with no arguments, declared as a plain serializable object rather than a
 * data object.
 */
package account.tv.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation.Screen

@Serializable
@SerialName("com.quanorix.feature.pelnero.ui.tv.view.SelectSubscriptionScreen")
object SelectSubscriptionScreen : Screen
