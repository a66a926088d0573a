package com.quanorix.endpointsettingsgui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.endpoint.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the user does on the app's pages beyond AppStart's taps: the page's header, the dialogs the
 * pages show (AppStart.popup(): pickers, confirmations, the admin password), a tap on a row that
 * needs the admin password.
 */
public final class Pages {
    private Pages() {
    }

    public static String header(AppStart app) {
        return ((TextView) app.activity().findViewById(R.id.page_header)).getText().toString();
    }

    /** The dialog's title. */
    public static String dialogHeader() {
        return ((TextView) AppStart.popup().findViewById(R.id.dialog_header_text)).getText().toString();
    }

    /** Taps the dialog's view with this text (its nearest clickable view). */
    public static void tapInDialog(String text) {
        View view = find(AppStart.popup(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppStart.idle();
    }

    /**
     * Taps a row of the page as the user does: while the row needs the admin, the tap lands on its
     * read-only overlay and the app asks for the admin password, which the user enters.
     */
    public static void tapRow(AppStart app, int rowId) {
        View row = app.activity().findViewById(rowId);
        View overlay = row.findViewById(R.id.read_only_overlay);
        if (overlay == null || !overlay.isShown()) {
            app.click(rowId);
            return;
        }
        overlay.performClick();
        AppStart.idle();
        ((TextView) AppStart.popup().findViewById(R.id.password_input)).setText(AppStart.PASSWORD);
        AppStart.popup().findViewById(R.id.button_right).performClick();
        AppStart.idle();
    }

    /** Runs the app's main looper and background work until the condition holds (at most 30 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            AppStart.idle();
        }
    }

    public static void back(AppStart app) {
        app.activity().onBackPressed();
        AppStart.idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
