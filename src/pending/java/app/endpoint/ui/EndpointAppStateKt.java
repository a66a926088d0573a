package app.endpoint.ui;

import androidx.navigation.Navigator;

import q3.r_2;

import s8.h1_2;

import u8.t_2;

public abstract class EndpointAppStateKt {

  public static final EndpointAppState rememberEndpointAppState(h1_2 navController,
      r_2 composer, int changedFlags, int defaultFlags) {
    h1_2 navController2 = navController;
    // Bit 0 of defaultFlags means the caller omitted navController, so a remembered one is created
    // in its place.
    if ((defaultFlags & 1) != 0) {
      navController2 = t_2.a(new Navigator[0], composer, 0);
    }
    if (q3.t_2.j()) {
      q3.t_2.m(365058259, changedFlags, -1, "com.example.app.endpointsecurity.ui.rememberEndpointAppState (EndpointAppState.kt:19)");
    }
    // The state is rebuilt only when the nav controller changed or nothing is cached yet.
    // Otherwise the same instance survives recomposition.
    boolean changed = composer.W(navController2);
    Object it = composer.C();
    if (changed || it == r_2.a.a()) {
      it = new EndpointAppState(navController2);
      composer.u(it);
    }
    EndpointAppState endpointAppState = (EndpointAppState) it;
    if (q3.t_2.j()) {
      q3.t_2.l();
    }
    return endpointAppState;
  }
}
