/*
 * Navigation destination with no arguments; as a data object, it serializes as one shared
 * instance.
 */
package account.tv.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation.Screen

@Serializable
@SerialName("com.quanorix.feature.pelnero.ui.tv.view.QrCodeLoginScreen")
data object QrCodeLoginScreen : Screen
