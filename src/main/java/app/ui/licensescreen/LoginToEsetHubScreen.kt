/*
 * A singleton Screen destination with an explicit serial name for its serialized form.
 */
package app.ui.licensescreen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation.Screen

@Serializable
@SerialName("com.quanorix.feature.pelnero.ui.endpoint.view.LoginToEsetHubScreen")
object LoginToEsetHubScreen : Screen
