package com.quanorix.antitheftcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antiviruscore.AntivirusStart;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job D9, trusted contacts: on the Anti-Theft page's trusted contacts the user adds a second
 * contact (the action bar's add button), then long-presses the first and removes it from the
 * selection's buttons; a tap on a contact opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class TrustedContactsTest {

    @Test
    public void contactIsAddedAndRemoved() {
        AppStart app = AntitheftEnvironment.setUp();
        app.click(R.id.antitheft_page_trusted_contacts);
        AntivirusStart.tapAction(app, CommonActionButtons.ADMIN_ADD_BUTTON);
        assertNotNull(app.find(app.activity().getString(R.string.antitheft_console_pick_contact)));
        assertNotNull(app.find("Notify when the SIM card changes"));
        app.type(R.id.trustedcontact_new_name, "Anna");
        app.type(R.id.phone_number, "+421900555666");
        app.click(R.id.button_right);   // Save
        assertEquals(Integer.valueOf(2), CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_COUNT_ADMIN_CONTACTS).getResult());

        AntivirusStart.longPress(app, "Owner");
        app.click(app.activity().getString(R.string.common_remove));

        assertEquals(Integer.valueOf(1), CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_COUNT_ADMIN_CONTACTS).getResult());
        assertNull(app.find("Owner"));
        app.click("Anna");
        assertNotNull(app.activity().findViewById(R.id.trustedcontact_new_name));
    }
}
