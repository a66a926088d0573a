/*
 * Compose helper that returns an EndpointAppState that is remembered across recompositions and
 * rebuilt only when the navigation controller changes.
 */
package app.endpoint.ui;

import androidx.navigation.Navigator;

import androidx.compose.runtime.Composer;

import androidx.navigation.NavHostController;

import androidx.navigation.compose.NavHostControllerKt;

public abstract class EndpointAppStateKt {

  public static final EndpointAppState rememberEndpointAppState(NavHostController navController,
      Composer composer, int changedFlags, int defaultFlags) {
    NavHostController navController2 = navController;
    // Bit 0 of defaultFlags marks that the caller omitted navController, so a remembered
    // controller with no extra navigators is created here.
    if ((defaultFlags & 1) != 0) {
      navController2 = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
    }
    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
      androidx.compose.runtime.ComposerKt.traceEventStart(365058259, changedFlags, -1, "com.example.app.endpointsecurity.ui.rememberEndpointAppState (EndpointAppState.kt:19)");
    }
    boolean changed = composer.changed(navController2);
    Object it = composer.rememberedValue();
    // A new state is built on the first composition, while the slot still holds the empty marker,
    // or when the controller differs from the one last seen; otherwise the stored instance is
    // reused.
    if (changed || it == Composer.Companion.getEmpty()) {
      it = new EndpointAppState(navController2);
      composer.updateRememberedValue(it);
    }
    EndpointAppState endpointAppState = (EndpointAppState) it;
    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
      androidx.compose.runtime.ComposerKt.traceEventEnd();
    }
    return endpointAppState;
  }
}
