package com.quanorix.endpointsettingsgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The More tile of a tablet's main menu: its rows open the licence, customer care, Settings and
 * About pages, and the About page shows the app's version and opens the modules' versions and
 * the licence agreement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "sw600dp")
public class MorePageTest {

    @Test
    public void eachRowOpensItsPage() {
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_more);
        assertEquals(app.activity().getString(R.string.tile_more), Pages.header(app));

        opens(app, R.id.more_item_eset_connect, R.string.activation_types_title);
        opens(app, R.id.more_item_customer_care, R.string.customer_care);
        opens(app, R.id.more_item_settings, R.string.settings_menu_header);

        app.click(R.id.more_item_about);
        assertEquals(app.activity().getString(R.string.actionbar_about), Pages.header(app));
        assertTrue(app.texts().toString(), app.texts().contains(app.activity().getString(R.string.about_version) + " \u200e1.0-0"));
        opens(app, R.id.app_version, R.string.about_application_version);
        opens(app, R.id.eula, R.string.startup_end_user_license_agreement);
    }

    /** The row opens the page with this header, and back returns to the row's page. */
    private static void opens(AppStart app, int row, int header) {
        String page = Pages.header(app);
        app.click(row);
        assertEquals(app.activity().getString(header), Pages.header(app));
        app.back();
        assertEquals(page, Pages.header(app));
    }
}
