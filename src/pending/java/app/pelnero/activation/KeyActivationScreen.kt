package app.pelnero.activation

import kotlinx.serialization.Serializable
import navigation.NavigationScreen

/**
 * Carries no arguments, so one serializable instance serves every navigation.
 */
@Serializable
public data object KeyActivationScreen : NavigationScreen
