package com.quanorix.antispamcore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.telecom.CallScreeningService;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.appcontrolcore.DevicesStart;
import com.quanorix.endpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * E1-E3, the call filter on a phone: on the Call Filter page the user turns the filter on and adds
 * a rule that blocks a number (E2); a call from that number, which the system hands to the app's
 * call-screening service, is refused (E1), and the history lists it as blocked (E3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CallFilterTest {
    public static final String BLOCKED_NUMBER = "+421900123456";

    @Test
    public void aCallFromTheNumberARuleBlocksIsRefusedAndLogged() {
        AntitheftEnvironment.phone();
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_call_filter);
        app.tapRow(R.id.menu_feature);
        app.click(R.id.antispam_rules);
        app.click(R.id.button_right);   // add rule: block, person, always
        app.type(R.id.person_name, "Caller");
        app.type(R.id.phone_number, BLOCKED_NUMBER);
        app.click(R.id.button_right);   // save
        assertNotNull(app.find("Caller"));
        app.back();

        CallScreeningService.CallResponse response = CallFilterStart.callArrives(BLOCKED_NUMBER);
        assertTrue(response != null && response.getDisallowCall());

        DevicesStart.openUntilShown(app, R.id.antispam_history, BLOCKED_NUMBER);
    }
}
