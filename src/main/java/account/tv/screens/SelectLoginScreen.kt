/*
 * Navigation destination with one flag; encoded data without showPurchaseDisclaimer decodes with
 * the flag set to false.
 */
package account.tv.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation.Screen

@Serializable
@SerialName("com.quanorix.feature.pelnero.ui.tv.view.SelectLoginScreen")
data class SelectLoginScreen(
    val showPurchaseDisclaimer: Boolean = false,
) : Screen
