package com.quanorix.antiphishingcore;

import static com.quanorix.antiphishingcore.AntiphishingEnvironment.CHROME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.appcontrolcore.DevicesStart;
import com.quanorix.commongui.gui.controls.controllers.BlockedApplicationDialogController;
import com.quanorix.endpoint.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Unprotected browsers: with "Block unprotected browsers" on, a browser the app cannot protect
 * is blocked with the blocked-application dialog when it comes to the front (the usage events show
 * it); a protected browser comes up freely.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class UnprotectedBrowsersBlockingTest {
    public static final String UNSUPPORTED = "org.example.browser";

    public AntiphishingEnvironment m_environment;

    @After
    public void tearDown() {
        m_environment.stop();
    }

    @Test
    public void anUnprotectedBrowserIsBlockedWhenItComesToTheFront() throws Exception {
        m_environment = new AntiphishingEnvironment();
        AntiphishingEnvironment.installBrowser(CHROME);
        AntiphishingEnvironment.installBrowser(UNSUPPORTED);
        DevicesStart.usageAccess();
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_antiphishing);
        app.tapRow(R.id.menu_feature);
        m_environment.connectAccessibilityService();
        app.tapRow(R.id.ap_main_block_unsupported_item);
        while (DevicesStart.nextDialog() != null) {
            // dialogs opened before
        }

        long now = System.currentTimeMillis();
        DevicesStart.bringToFront(CHROME, now + 500);
        DevicesStart.bringToFront(UNSUPPORTED, now + 1500);
        Intent[] dialog = new Intent[1];
        AppStart.waitFor(() -> (dialog[0] = DevicesStart.nextDialog()) != null);
        assertEquals(BlockedApplicationDialogController.class, dialog[0].getSerializableExtra("DETACHED_DIALOG_NAME"));
        AppStart.idle();
        assertNull(DevicesStart.nextDialog());
    }
}
