package com.quanorix.app.endpointsecurity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.commoncore.core.CoreService;
import com.quanorix.commongui.gui.common.controllers.AboutController;
import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.gui.PageActivity;
import com.quanorix.endpoint.gui.activation.EndpointActivationPageController;
import com.quanorix.endpoint.gui.mainmenu.controllers.MainMenuPageController;
import com.quanorix.endpointsettingsgui.gui.controllers.EndpointCustomerCareTypesPageController;
import com.quanorix.endpointsettingsgui.gui.controllers.EndpointSettingsMenuPageController;
import com.quanorix.mdmcore.MdmEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * A first start goes through the start-up wizard to the main menu, which shows a tile for each
 * feature the shipped configuration turns on; a tapped tile opens its feature's page, and the action
 * bar's menu the licence, customer care and About pages (and Settings, which a phone with a SIM has
 * no tile for), each with Back to the menu. The menu, the root page, shows no up button. After the
 * wizard's reload into RUNNING mode the app starts the core service, which holds the permanent
 * notification in the foreground. The start also runs on a device reporting Android 9.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartTest {
    private AppStart app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void mainMenuTilesOpenTheirFeatures() {
        app = AppStart.setUp();
        readable(app.activity().findViewById(R.id.status_tile_layout), R.id.status_caption);
        readable(app.activity().findViewById(R.id.tile_antivirus), R.id.name);
        // A turned-off tile's grey status icon (Anti-Theft is off at the start) stands out from the tile's grey.
        View off = app.activity().findViewById(R.id.tile_antitheft);
        AppStart.standsOut(((BitmapDrawable) ((ImageView) off.findViewById(R.id.status_icon)).getDrawable()).getBitmap().getPixel(0, 0),
                ((ImageView) off.findViewById(R.id.status_background)).getDrawable());
        int[] tiles = {R.id.tile_antitheft, R.id.tile_application_control, R.id.tile_device_management, R.id.tile_antiphishing,
                R.id.tile_antivirus, R.id.tile_settings};
        GuiModule.GuiModuleId[] modules = {GuiModule.GuiModuleId.ANTITHEFT, GuiModule.GuiModuleId.APPLICATION_CONTROL,
                GuiModule.GuiModuleId.DEVICE_MANAGEMENT, GuiModule.GuiModuleId.ANTIPHISHING, GuiModule.GuiModuleId.ANTIVIRUS,
                GuiModule.GuiModuleId.SETTINGS};
        for (int i = 0; i < tiles.length; i++) {
            noUpButton();
            app.click(tiles[i]);
            assertEquals(GuiModule.getRootPage(modules[i]), ((PageActivity) app.activity()).pageFragment.getPageController().getClass());
            // Back returns to the main menu.
            app.activity().onBackPressed();
            AppStart.idle();
        }
        opensFromTheMenu(R.string.common_license, EndpointActivationPageController.class);
        opensFromTheMenu(R.string.customer_care, EndpointCustomerCareTypesPageController.class);
        opensFromTheMenu(R.string.actionbar_about, AboutController.class);
    }

    @Test
    public void settingsOpensFromTheMenuOnAPhoneWithASim() {
        AntitheftEnvironment.phone();
        app = AppStart.setUp();
        // The call filter's tile makes the tiles even: no Settings tile.
        assertNotNull(app.activity().findViewById(R.id.tile_call_filter));
        assertNull(app.activity().findViewById(R.id.tile_settings));
        opensFromTheMenu(R.string.menu_settings, EndpointSettingsMenuPageController.class);
    }

    /** The status colour behind a text of the menu (the global status, a tile) leaves the text readable. */
    private static void readable(View tile, int text) {
        AppStart.readable(tile.findViewById(text), ((ImageView) tile.findViewById(R.id.status_background)).getDrawable());
    }

    /** The action bar's menu entry opens the page above the main menu, to which Back returns. */
    private void opensFromTheMenu(int label, Class<?> page) {
        MdmEnvironment.overflow(app, label);
        assertEquals(page, ((PageActivity) app.activity()).pageFragment.getPageController().getClass());
        app.back();
        assertEquals(MainMenuPageController.class, ((PageActivity) app.activity()).pageFragment.getPageController().getClass());
        noUpButton();
    }

    /** The action bar shows no up arrow, and its home area takes no tap. */
    private void noUpButton() {
        assertFalse(app.activity().findViewById(R.id.action_bar_back_icon).isShown());
        assertFalse(app.activity().findViewById(R.id.action_bar_home).isClickable());
    }

    @Test
    public void startsOnAndroid9() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            // The wizard's reload registers the app's receivers again, now as on Android 9.
            app = AppStart.setUp();
            assertNotNull(app.activity().findViewById(R.id.tile_antivirus));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void coreServiceRunsInTheForegroundAfterSetUp() {
        app = AppStart.setUp();
        Intent start = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // The deferred-state check's plain start, not a notification's foreground update.
            if (CoreService.class.getName().equals(started.getComponent().getClassName()) && started.getExtras() == null) {
                start = started;
            }
        }
        assertNotNull(start);
        CoreService service = Robolectric.buildService(CoreService.class, start).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("PERMANENT_CHANNEL_ID", notification.getChannelId());
    }
}
