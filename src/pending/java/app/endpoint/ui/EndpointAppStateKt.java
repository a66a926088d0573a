package app.endpoint.ui;

import androidx.navigation.Navigator;

import androidx.compose.runtime.Composer;

import s8.h1_2;

import u8.t_2;

public abstract class EndpointAppStateKt {

  public static final EndpointAppState rememberEndpointAppState(h1_2 navController,
      Composer composer, int changedFlags, int defaultFlags) {
    h1_2 navController2 = navController;
    // Bit 0 of defaultFlags means the caller omitted navController, so a remembered one is created
    // in its place.
    if ((defaultFlags & 1) != 0) {
      navController2 = t_2.a(new Navigator[0], composer, 0);
    }
    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
      androidx.compose.runtime.ComposerKt.traceEventStart(365058259, changedFlags, -1, "com.example.app.endpointsecurity.ui.rememberEndpointAppState (EndpointAppState.kt:19)");
    }
    // The state is rebuilt only when the nav controller changed or nothing is cached yet.
    // Otherwise the same instance survives recomposition.
    boolean changed = composer.W(navController2);
    Object it = composer.rememberedValue();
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
