package com.quanorix.appcontrolcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commongui.gui.controls.controllers.BlockedApplicationDialogController;
import com.quanorix.endpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * F1, application blocking: on the App-Control page the user turns application control on and adds
 * a package-name rule through the blocking pages; when that application comes to the front (the
 * usage events show it), the app blocks it with the blocked-application dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ApplicationBlockingTest {
    public static final String GAME = "org.example.game";

    @Test
    public void aBlockedApplicationIsStoppedWhenItComesToTheFront() {
        DevicesStart.install(GAME, "Example Game");
        DevicesStart.usageAccess();
        AppStart app = AppStart.setUp();

        app.click(R.id.tile_application_control);
        app.tapRow(R.id.menu_feature);
        app.click(R.id.activation_menu_item_status);     // blocking
        app.click(R.id.forbid_next_app_menu_item);       // block applications
        app.click(R.id.blocking_type_name);
        app.click(R.id.name_type_package_name);
        app.type(R.id.blacklist_edit, GAME);
        app.click(R.id.button_right);                    // block
        assertNotNull(app.find(GAME));

        DevicesStart.bringToFront(GAME, System.currentTimeMillis() + 500);
        Intent[] dialog = new Intent[1];
        AppStart.waitFor(() -> (dialog[0] = DevicesStart.nextDialog()) != null);
        assertEquals(BlockedApplicationDialogController.class, dialog[0].getSerializableExtra("DETACHED_DIALOG_NAME"));
    }
}
