/*
 * Registers three license screens on a navigation graph builder and wires their actions. The login
 * screen and the license activation screen share one LicenseViewModel, which is resolved against
 * the login screen's back stack entry. The key activation screen gets its own ActivationViewModel.
 * SingleWay actions from both activation screens go to the caller's handler, and LoginDirection
 * actions from the login screen move to one of the activation screens.
 */
package app.auth.navigation

import activation.ActivationViewModel
import activation.LicenseViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation3.NavigatorGraphBuilder
import app.ui.licensescreen.ActivateHubLicenseScreen
import app.ui.licensescreen.ActivateWithKeyRoute
import app.ui.licensescreen.ActivateWithKeyScreen
import app.ui.licensescreen.LoginDirection
import app.ui.licensescreen.LoginToHubRoute
import app.ui.licensescreen.LoginToHubScreen
import app.ui.licensescreen.activateLicenseRoute
import navigation.SingleWay
import navigation.core.Navigator

object EndpointHubNavigation {

    /**
     * Returns a composable lambda rather than a view model, so the lookup happens during
     * composition of each destination; the entry passed in is used only as the remember key.
     */
    fun buildDestinationContent(navigatorGraphBuilder: NavigatorGraphBuilder): @Composable (NavBackStackEntry) -> LicenseViewModel {
        return { owner -> getSharedViewModelOwner(navigatorGraphBuilder, owner) }
    }

    fun registerDestinations(
        builder: NavigatorGraphBuilder,
        onSingleWay: suspend Navigator.(SingleWay) -> Unit,
    ) {
        builder.addDestination<ActivateWithKeyScreen, ActivationViewModel> {
            ActivateWithKeyRoute(it)
        }

        builder.addDestination<LoginToHubScreen, LicenseViewModel>(buildDestinationContent(builder)) {
            LoginToHubRoute(it)
        }

        builder.addDestination<ActivateHubLicenseScreen, LicenseViewModel>(buildDestinationContent(builder)) {
            activateLicenseRoute(it)
        }

        builder.configure<ActivateWithKeyScreen> {
            action<SingleWay> { onSingleWay(this, it) }
        }

        builder.configure<ActivateHubLicenseScreen> {
            action<SingleWay> { onSingleWay(this, it) }
        }

        builder.configure<LoginToHubScreen> {
            // Each LoginDirection value pushes a different activation screen on top of the login
            // screen, which leaves the login entry on the back stack for the shared lookup.
            action<LoginDirection> {
                when (it) {
                    LoginDirection.ActivateWithKey -> {
                        navigate(ActivateWithKeyScreen)
                    }
                    LoginDirection.ActivateLicense -> {
                        navigate(ActivateHubLicenseScreen)
                    }
                }
            }
        }
    }

    /**
     * Scopes the view model to the login screen's back stack entry, so the screens using it share one instance.
     */
    @androidx.compose.runtime.Composable
    fun getSharedViewModelOwner(
        navigatorGraphBuilder: NavigatorGraphBuilder,
        owner: NavBackStackEntry
    ): LicenseViewModel {
        // Keyed on the current entry, so the login entry is looked up again only when the entry
        // changes; the login screen must still be on the back stack for the lookup to find it.
        val navBackStackEntry = remember(owner) {
            navigatorGraphBuilder.navController.getBackStackEntry(LoginToHubScreen)
        }
        return hiltViewModel<LicenseViewModel>(navBackStackEntry)
    }
}
