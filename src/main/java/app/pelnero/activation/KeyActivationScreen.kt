/*
 * Declares a serializable, argument-free singleton destination that can be passed wherever a
 * navigation Screen is expected.
 */
package app.pelnero.activation

import kotlinx.serialization.Serializable
import navigation.Screen as NavigationScreen

@Serializable
public data object KeyActivationScreen : NavigationScreen
