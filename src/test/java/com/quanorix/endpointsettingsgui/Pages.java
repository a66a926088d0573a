package com.quanorix.endpointsettingsgui;

import android.widget.TextView;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.endpoint.R;

/**
 * What the app's pages show beyond AppStart's texts: the page's header and the title of the dialog
 * a page shows (AppStart.popup(): pickers, confirmations).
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
}
