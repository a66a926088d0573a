/*
 * Navigation destination carrying an ID token and an email; both are required non-null strings
 * when it is decoded.
 */
package account.tv.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation.Screen

@Serializable
@SerialName("com.quanorix.feature.pelnero.ui.tv.view.SocialLoginScreen")
data class SocialLoginScreen(
    val idToken: String,
    val email: String,
) : Screen
