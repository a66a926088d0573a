/*
 * Builds the onboarding navigation graph. installGraph opens a nested graph keyed by
 * OnboardingGraph that starts at OnboardingStartScreen. Its content lambda passes a nested builder
 * to registerNavigation, which attaches the connection, hub-account and endpoint-hub destinations
 * with their exit callbacks. Each callback receives an intentGuard and ignores its second
 * argument.
 */
package app.navigation2

import app.auth.navigation.EndpointHubNavigation
import app.navigation.graph.addGraph
import app.navigation3.NavigatorGraphBuilder
import app.onboarding.connection.addConnectionDestinations
import app.onboarding.endpoint.EndpointScreen
import app.onboarding.endpoint.OnboardingStartScreen
import app.onboarding.hub.addHubAccountDestinations
import app.onboarding.partner.PartnerSetupScreen
import app.overlay.ActivityLauncher
import app.ui.licensescreen.LoginToHubScreen

fun registerNavigation(
    builder: NavigatorGraphBuilder
) {

    builder.addConnectionDestinations(
        establishConnection = { intentGuard, _ ->
                intentGuard.perform {
                    // Connecting leaves the graph by starting the main activity through the guard
                    // rather than by navigating to a screen.
                    ActivityLauncher.startMainActivity()
                }
        },
        partnerSetup = { intentGuard, _ ->
            intentGuard.navigate(PartnerSetupScreen)
        }
    )
    builder.addHubAccountDestinations(
        hubAccountCreated = { intentGuard, _ ->
            intentGuard.dispatch(EndpointScreen){
                // Pops back to OnboardingStartScreen with no extra options before showing
                // EndpointScreen, and the browser-linking callback below does the same.
                popUpTo(OnboardingStartScreen::class) {  }
            }
        },
        hubAccountAuth = { intentGuard, _ ->
            intentGuard.navigate(LoginToHubScreen)
        }
    )

    EndpointHubNavigation.registerDestinations(
        builder = builder,
        linkHubViaBrowser = { intentGuard, _ ->
            intentGuard.dispatch(EndpointScreen){
                popUpTo(OnboardingStartScreen::class) {  }
            }
        }
    )

}

fun installGraph(builder: NavigatorGraphBuilder){

    val startDestination = OnboardingStartScreen
    val content: (NavigatorGraphBuilder) -> Unit = { registerNavigation(it) }
    val navGraphBuilder = builder.graphBuilder()
    // The destinations are registered on a builder wrapping the nested graph
    navGraphBuilder.addGraph(OnboardingGraph::class, startDestination, emptyMap()) { child ->
        content(builder.nested(null, child))
    }
}
