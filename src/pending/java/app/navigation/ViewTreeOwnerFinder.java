package app.navigation;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import q3.r_2;
import q3.t_2;

import backnavigation.n_2;

public abstract class ViewTreeOwnerFinder {

    public static final z8.b_2 findViewTreeDispatcherOwner(r_2 $composer, int $changed) {
        if (t_2.j()) {
            t_2.m(-334864187, $changed, -1, "androidx.navigationevent.compose.findViewTreeNavigationEventDispatcherOwner (LocalNavigationEventDispatcherOwner.android.kt:25)");
        }
        // The lookup starts from the View that LocalView supplies in the current composition, and
        // returns whatever n_2.a finds there.
        z8.b_2 findDispatcherOwner = n_2.a((View) $composer.g(AndroidCompositionLocals_androidKt.getLocalView()));
        if (t_2.j()) {
            t_2.l();
        }
        return findDispatcherOwner;
    }
}
