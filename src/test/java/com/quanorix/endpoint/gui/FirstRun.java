package com.quanorix.endpoint.gui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.PopupWindow;

import com.quanorix.app.endpointsecurity.main.AppStart;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * What the device does for the first-run screens' tests on top of the shared start: a page the app
 * opens in a new activity (GuiTools.navigateToPage, a tapped notification) is shown; the popup the
 * app shows over its page (the admin password dialog); the device online.
 */
public final class FirstRun {

    private FirstRun() {
    }

    /** The activity the app started last is created on top, as the device does, and becomes the shown one. */
    public static void opened(AppStart app) {
        Intent next = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            next = started;
        }
        if (next == null) {
            throw new AssertionError("no activity started on: " + app.texts());
        }
        try {
            app.controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        AppStart.idle();
    }

    /** The content of the popup window the app shows now. */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            throw new AssertionError("no popup shown");
        }
        return popup.getContentView();
    }

    /** The device's active network reaches the internet. */
    public static void online() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }
}
