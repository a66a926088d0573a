package app.endpoint.ui

import androidx.navigation.NavHostController

/**
 * State of the main activity's Compose content: the navigation controller EndpointNavHost drives.
 */
class EndpointAppState(val navController: NavHostController)
