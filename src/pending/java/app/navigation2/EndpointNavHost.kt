package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.endpoint.ui.EndpointAppState
import app.navigation3.NavigatorHostComposables
import app.overlay.ActivityLauncher
import lormelor.enrollment.navigation.addDestinations

/**
 * The main activity's navigation: the onboarding graph, where it starts, and the enrollment
 * destinations. Leaving either flow starts the main activity, as the onboarding connection step does.
 */
@Composable
fun EndpointNavHost(appState: EndpointAppState) {
    NavigatorHostComposables.renderNavigatorHost(appState.navController, OnboardingGraph, { builder ->
        installGraph(builder)
        builder.addDestinations(
            singleWayTransition = { guard, _ -> guard.perform { ActivityLauncher.startMainActivity() } },
            noDirectionsHandler = { guard, _ -> guard.perform { ActivityLauncher.startMainActivity() } }
        )
    }, currentComposer, 0)
}
