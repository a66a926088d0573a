/*
 * Adds five composable destinations to the navigation graph and registers transition handlers for
 * four of them. Each destination gets its view model from viewModelProvider and collects that
 * model's stateFlow with lifecycle awareness. It also remembers a navigator and passes each
 * changed state, with that navigator and view model, to onStateChanged. For each of the four
 * screens, the screen class is first passed to registerTransition, and then a TransitionHandler is
 * stored in transitions under the same class key. The handler turns the directions that screen
 * emits into the next destination or into one of the two caller-supplied handlers.
 * EnrolledSuccessfullyScreen has a destination but no handler.
 */
package lormelor.enrollment.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.composable
import app.navigation3.NavigatorGraphBuilder
import app.rules2.NavigationGuard
import app.rules2.TransitionHandler
import enrollment.EnrollWithQrCodeViewModel
import enrollment.EnrollmentViewModel
import enrollment.ReviewConnectionDetailsViewModel
import navigation.SingleWay
import lormelor.enrollment.view.ConnectToConsoleInfoContent
import lormelor.enrollment.view.ConnectToConsoleInfoDirection
import lormelor.enrollment.view.ConnectToConsoleInfoScreen
import lormelor.enrollment.view.EnrollUrlScanned
import lormelor.enrollment.view.EnrollWithPairingCodeContent
import lormelor.enrollment.view.EnrollWithPairingCodeScreen
import lormelor.enrollment.view.EnrollWithQrCodeContent
import lormelor.enrollment.view.EnrollWithQrCodeScreen
import lormelor.enrollment.view.EnrolledSuccessfullyContent
import lormelor.enrollment.view.EnrolledSuccessfullyScreen
import lormelor.enrollment.view.ReviewConnectionDetailsContent
import lormelor.enrollment.view.ReviewConnectionDetailsScreen
import lormelor.info.ConnectToConsoleInfoViewModel

/**
 * Registers the remote management enrollment screens and the transitions between them.
 */
fun NavigatorGraphBuilder.addDestinations(
    singleWayTransition: suspend (NavigationGuard, SingleWay) -> Unit,
    noDirectionsHandler: suspend (NavigationGuard, Unit) -> Unit
) {
    navGraphBuilder.composable(ConnectToConsoleInfoScreen::class, emptyMap(), emptyList(), null, null, null, null, null) {
        val viewModel = viewModelProvider.provide(ConnectToConsoleInfoViewModel::class)
        val state by viewModel.stateFlow.collectAsStateWithLifecycle()
        val navigator = navigatorProvider.rememberNavigator()
        // Lets the builder react to every new screen state
        LaunchedEffect(state) { onStateChanged(navigator, viewModel, state) }
        ConnectToConsoleInfoContent(viewModel)
    }

    navGraphBuilder.composable(EnrollWithQrCodeScreen::class, emptyMap(), emptyList(), null, null, null, null, null) {
        val viewModel = viewModelProvider.provide(EnrollWithQrCodeViewModel::class)
        val state by viewModel.stateFlow.collectAsStateWithLifecycle()
        val navigator = navigatorProvider.rememberNavigator()
        // LaunchedEffect restarts only when the new state is unequal to the previous key, and a
        // restart cancels any onStateChanged call still running for the old state.
        LaunchedEffect(state) { onStateChanged(navigator, viewModel, state) }
        EnrollWithQrCodeContent(viewModel)
    }

    navGraphBuilder.composable(EnrollWithPairingCodeScreen::class, emptyMap(), emptyList(), null, null, null, null, null) {
        val viewModel = viewModelProvider.provide(EnrollmentViewModel::class)
        val state by viewModel.stateFlow.collectAsStateWithLifecycle()
        val navigator = navigatorProvider.rememberNavigator()
        LaunchedEffect(state) { onStateChanged(navigator, viewModel, state) }
        EnrollWithPairingCodeContent(viewModel)
    }

    navGraphBuilder.composable(ReviewConnectionDetailsScreen::class, emptyMap(), emptyList(), null, null, null, null, null) {
        val viewModel = viewModelProvider.provide(ReviewConnectionDetailsViewModel::class)
        // This destination names its state enrollmentState, but it is wired the same way as the
        // other four.
        val enrollmentState by viewModel.stateFlow.collectAsStateWithLifecycle()
        val navigator = navigatorProvider.rememberNavigator()
        LaunchedEffect(enrollmentState) { onStateChanged(navigator, viewModel, enrollmentState) }
        ReviewConnectionDetailsContent(viewModel)
    }

    navGraphBuilder.composable(EnrolledSuccessfullyScreen::class, emptyMap(), emptyList(), null, null, null, null, null) {
        // This destination reuses ConnectToConsoleInfoViewModel, so onStateChanged receives that
        // model's state even here, while the content itself is given no view model.
        val viewModel = viewModelProvider.provide(ConnectToConsoleInfoViewModel::class)
        val state by viewModel.stateFlow.collectAsStateWithLifecycle()
        val navigator = navigatorProvider.rememberNavigator()
        LaunchedEffect(state) { onStateChanged(navigator, viewModel, state) }
        EnrolledSuccessfullyContent()
    }

    val qrCodeScreen = EnrollWithQrCodeScreen::class
    registerTransition(qrCodeScreen)
    // The cast accepts only EnrollUrlScanned, and any other direction type throws
    // ClassCastException. The scanned url is passed as its toString form, so a scan yields
    // ReviewConnectionDetailsScreen built with that text.
    transitions[qrCodeScreen] = TransitionHandler { navigationGuard, navigationDirections ->
        navigationGuard.navigateTo(ReviewConnectionDetailsScreen((navigationDirections as EnrollUrlScanned).url.toString()))
    }

    val pairingCodeScreen = EnrollWithPairingCodeScreen::class
    registerTransition(pairingCodeScreen)
    // Both this screen and the review screen accept only the SingleWay direction, and they hand it
    // unchanged to the caller's singleWayTransition.
    transitions[pairingCodeScreen] = TransitionHandler { navigationGuard, navigationDirections ->
        singleWayTransition(navigationGuard, navigationDirections as SingleWay)
    }

    val connectionDetailsScreen = ReviewConnectionDetailsScreen::class
    registerTransition(connectionDetailsScreen)
    transitions[connectionDetailsScreen] = TransitionHandler { navigationGuard, navigationDirections ->
        singleWayTransition(navigationGuard, navigationDirections as SingleWay)
    }

    val connectInfoScreen = ConnectToConsoleInfoScreen::class
    registerTransition(connectInfoScreen)
    transitions[connectInfoScreen] = TransitionHandler { navigationGuard, navigationDirections ->
        when (navigationDirections as ConnectToConsoleInfoDirection) {
            ConnectToConsoleInfoDirection.ConnectWithPairingCode -> navigationGuard.navigateTo(EnrollWithPairingCodeScreen)
            ConnectToConsoleInfoDirection.ScanQrCode -> navigationGuard.navigateTo(EnrollWithQrCodeScreen)
            ConnectToConsoleInfoDirection.SkipConnection -> noDirectionsHandler(navigationGuard, Unit)
            ConnectToConsoleInfoDirection.AlreadyConnected -> singleWayTransition(navigationGuard, SingleWay)
        }
    }
}
