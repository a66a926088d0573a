package com.quanorix.antitheftcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antispamcore.CallFilterTest;
import com.quanorix.antiviruscore.AntivirusStart;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Trusted contacts: on the Anti-Theft page's trusted contacts the user adds a second
 * contact (the action bar's add button), then long-presses the first and removes it from the
 * selection's buttons; a tap on a contact opens it. On a 360x640dp phone, once the keyboard the
 * user types with has gone, the Save bar is as tall as before and lies right below the page. The
 * lock-screen option the user unticks stays unticked when the phone turns, and is saved so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp", shadows = TrustedContactsTest.Keyboard.class)
public class TrustedContactsTest {
    /** The soft keyboard, as the window's visible display frame shows it: its height hides the frame's bottom. */
    @Implements(ViewGroup.class)
    public static class Keyboard extends ShadowViewGroup {
        static int height;

        @Implementation
        @Override
        protected void getWindowVisibleDisplayFrame(Rect frame) {
            super.getWindowVisibleDisplayFrame(frame);
            frame.bottom -= height;
        }
    }

    private AppStart app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void contactIsAddedAndRemoved() {
        app = AntitheftEnvironment.setUp();
        app.click(R.id.antitheft_page_trusted_contacts);
        AntivirusStart.tapAction(app, CommonActionButtons.ADMIN_ADD_BUTTON);
        assertNotNull(app.find(app.activity().getString(R.string.antitheft_console_pick_contact)));
        assertNotNull(app.find("Notify when the SIM card changes"));
        AppStart.tap(app.activity().findViewById(R.id.trustedcontact_new_name));
        keyboard(app, true);
        app.type(R.id.trustedcontact_new_name, "Anna");
        app.type(R.id.phone_number, "+421900555666");
        keyboard(app, false);
        assertEquals(app.activity().getResources().getDimensionPixelSize(R.dimen.action_bar_bottom_height),
                app.activity().findViewById(R.id.bottom_buttons_bar).getHeight());
        CallFilterTest.assertBarRightBelowPage(app);
        app.click(R.id.button_right);   // Save
        assertEquals(Integer.valueOf(2), CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_COUNT_ADMIN_CONTACTS).getResult());

        AntivirusStart.longPress(app, "Owner");
        app.click(app.activity().getString(R.string.common_remove));

        assertEquals(Integer.valueOf(1), CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_COUNT_ADMIN_CONTACTS).getResult());
        assertNull(app.find("Owner"));
        app.click("Anna");
        assertNotNull(app.activity().findViewById(R.id.trustedcontact_new_name));
    }

    @Test
    public void lockScreenOptionOutlastsTurningThePhone() {
        app = AntitheftEnvironment.setUp();
        app.click(R.id.antitheft_page_trusted_contacts);
        AntivirusStart.tapAction(app, CommonActionButtons.ADMIN_ADD_BUTTON);
        app.type(R.id.trustedcontact_new_name, "Anna");
        app.type(R.id.phone_number, "+421900555666");
        app.click(R.id.trustedcontact_lockscreen);
        RuntimeEnvironment.setQualifiers("+land");
        app.controller.recreate();
        AppStart.idle();
        assertFalse(((CheckBox) app.activity().findViewById(R.id.trustedcontact_lockscreen)).isChecked());
        app.click(R.id.button_right);   // Save
        assertFalse(CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_ADMIN_CONTACT, 1).getResult().isEnabledShowOnLockScreen());
    }

    /**
     * The keyboard comes up over the lower half of the window, or goes away: the visible display
     * frame shrinks, and the window's content with it, as in a window that resizes for the keyboard.
     */
    private static void keyboard(AppStart app, boolean up) {
        View content = app.activity().findViewById(android.R.id.content);
        Keyboard.height = up ? content.getRootView().getHeight() / 2 : 0;
        content.setPadding(0, 0, 0, Keyboard.height);
        AppStart.idle();
    }
}
