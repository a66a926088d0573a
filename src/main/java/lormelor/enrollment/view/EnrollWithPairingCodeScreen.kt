/*
 * Stateless navigation destination whose fixed serial name keeps its encoded identity independent
 * of the Kotlin package.
 */
package lormelor.enrollment.view

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation.Screen

@Serializable
@SerialName("com.quanorix.feature.lormelor.ui.enrollment.view.EnrollWithPairingCodeScreen")
object EnrollWithPairingCodeScreen : Screen
