package com.quanorix.appcontrolcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.DialogActivity;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.controls.controllers.BlockedApplicationDialogController;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import standin.AndroidKeyStores;
import standin.AppCategoryService;

/**
 * Application blocking: on the App-Control page the user turns application control on and adds
 * a rule through the blocking pages, by package name or by store category; when an application the
 * rule names comes to the front (the usage events show it), the app blocks it with the
 * blocked-application dialog (its Close closes it). The store categories come from the category service's stand-in on
 * this machine (a casual game and a communication app), whose CA the device holds. On a 360x640dp
 * phone, once the screen was off, a touch on the blocking rules asks for the admin password.
 * The list of applications out of compliance leaves out system applications.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class ApplicationBlockingTest {
    public static final String GAME = "org.example.game";
    public static final String CHAT = "org.example.chat";
    public static AppCategoryService s_categories;
    public AppStart m_app;

    /**
     * The category service, started once for the class's JVM (in the test's sandbox, whose security
     * providers a @BeforeClass method does not have yet), with its CA in the device's CA store
     * before the app's first connection, which reads the device's CAs once.
     */
    @Before
    public void categoryService() throws Exception {
        if (s_categories == null) {
            AndroidKeyStores.install();
            s_categories = new AppCategoryService(Map.of(GAME, "1.36", CHAT, "2.10"));
            AndroidKeyStores.installCa("categories", s_categories.caCertificate());
        }
    }

    @AfterClass
    public static void stopCategoryService() {
        s_categories.stop();
    }

    @After
    public void tearDown() {
        m_app.stop();
    }

    @Test
    public void aBlockedApplicationIsStoppedWhenItComesToTheFront() {
        blockApplications();
        m_app.click(R.id.blocking_type_name);
        m_app.click(R.id.name_type_package_name);
        m_app.type(R.id.blacklist_edit, GAME);
        m_app.click(R.id.button_right);                    // block
        assertNotNull(m_app.find(GAME));

        assertEquals(GAME, blockedApplication(GAME));
    }

    @Test
    public void aTouchThePageTakesAsAScrollLeavesTheFeatureSwitchAsItWas() {
        DevicesStart.usageAccess();
        m_app = AppStart.setUp();
        m_app.click(R.id.tile_application_control);
        m_app.tapRow(R.id.menu_feature);   // on, with the admin password
        CompoundButton box = m_app.activity().findViewById(R.id.menu_feature).findViewById(R.id.menu_item_enabled);
        boolean before = box.isChecked();
        // The finger lands on the switch, then the page scrolls: the switch gets a cancel, not a release.
        assertTrue(AppStart.scrolledTo(box));
        int[] at = new int[2];
        box.getLocationInWindow(at);
        float x = at[0] + box.getWidth() / 2f, y = at[1] + box.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        box.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        box.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0));
        AppStart.idle();
        assertEquals(before, box.isChecked());
    }

    @Test
    public void aRuleByCategoryBlocksTheApplicationsOfThatCategory() {
        blockApplications();
        m_app.click(R.id.blocking_type_category);
        DevicesStart.check(m_app, m_app.activity().getString(R.string.application_category_game));
        m_app.click(R.id.button_right);                    // block

        assertEquals(GAME, blockedApplication(CHAT, GAME));
    }

    @Test
    public void theListOfApplicationsOutOfComplianceLeavesOutSystemApplications() {
        DevicesStart.install(CHAT, "Example Chat", Manifest.permission.SEND_SMS);
        DevicesStart.install("org.example.dialer", "Example Dialer", Manifest.permission.SEND_SMS);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("org.example.dialer").applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        m_app = AppStart.setUp();
        m_app.click(R.id.tile_application_control);
        m_app.tapRow(R.id.menu_feature);
        m_app.click(R.id.activation_menu_item_status);
        m_app.click(R.id.forbid_next_app_menu_item);
        m_app.click(R.id.blocking_type_permission);
        DevicesStart.check(m_app, "Paid services");
        m_app.click(R.id.button_right);                    // block
        AppStart.waitFor(() -> ((List<?>) CommandHelper.send(CmdCode.GET_ALL_OUT_OF_COMPLIANCE_APPLICATIONS).getResult()).size() == 2);

        m_app.back();
        m_app.click(R.id.out_of_compliance_menu_item_status);
        assertNotNull(m_app.find("Example Chat"));
        assertNull(m_app.find("Example Dialer"));
    }

    /** The set-up app with the game and the chat app installed, on the page of the types of blocking rule. */
    public void blockApplications() {
        DevicesStart.install(GAME, "Example Game");
        DevicesStart.install(CHAT, "Example Chat");
        DevicesStart.usageAccess();
        m_app = AppStart.setUp();
        m_app.click(R.id.tile_application_control);
        assertTrue(AppStart.scrolledTo(m_app.activity().findViewById(R.id.feature_description)));   // while it is off
        assertNotNull(m_app.find(m_app.activity().getString(R.string.application_control_feature_description)));
        m_app.tapRow(R.id.menu_feature);
        m_app.click(R.id.activation_menu_item_status);     // blocking
        m_app.activity().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        m_app.activity().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        AppStart.idle();
        m_app.click(R.id.blocklist_settings_menu_item);    // blocking rules: the admin session ended,
        AppStart.enterPassword();                          // so the password first
        m_app.back();
        m_app.click(R.id.forbid_next_app_menu_item);       // block applications
    }

    /**
     * The user brings the applications to the front, a second apart, and again every few seconds
     * while none is blocked (the app's monitor sees only what comes to the front after it starts,
     * and of what came to the front between two of its looks, the last); the package of the first
     * application the app blocks with its dialog.
     */
    public static String blockedApplication(String... packages) {
        Intent[] dialog = new Intent[1];
        long[] next = {0};
        AppStart.waitFor(() -> {
            if (System.currentTimeMillis() >= next[0]) {
                for (int i = 0; i < packages.length; i++) {
                    DevicesStart.bringToFront(packages[i], System.currentTimeMillis() + 500 + 1000 * i);
                }
                next[0] = System.currentTimeMillis() + 1000 * packages.length + 2000;
            }
            return (dialog[0] = DevicesStart.nextDialog()) != null;
        });
        assertEquals(BlockedApplicationDialogController.class, dialog[0].getSerializableExtra("DETACHED_DIALOG_NAME"));
        Activity shown = Robolectric.buildActivity(DialogActivity.class, dialog[0]).setup().get();
        AppStart.tap(shown.findViewById(R.id.dialog_header_close));   // the dialog's Close closes it
        assertTrue(shown.isFinishing());
        return new StateReader<ControllerStateKey>(dialog[0].getByteArrayExtra("CONTROLLER_STATE_KEY")).readString(ControllerStateKey.PACKAGE_NAME);
    }
}
