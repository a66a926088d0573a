package com.quanorix.antispamcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.telecom.CallScreeningService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * call-screening service, is refused (E1), and the history lists it as blocked (E3). The rule is
 * given a second number, which is then removed, and outgoing calls as well; reopened, it shows
 * the number left and outgoing selected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CallFilterTest {
    public static final String BLOCKED_NUMBER = "+421900123456";
    public static final String REMOVED_NUMBER = "+421900654321";

    @Test
    public void aCallFromTheNumberARuleBlocksIsRefusedAndLogged() {
        AntitheftEnvironment.phone();
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_call_filter);
        app.tapRow(R.id.menu_feature);
        app.click(R.id.antispam_rules);
        app.click(R.id.button_right);   // add rule: block, person, always
        app.type(R.id.person_name, "Caller");
        app.type(R.id.phone_number, REMOVED_NUMBER);
        app.click(app.activity().getString(R.string.common_add));   // a second row
        ViewGroup rows = app.activity().findViewById(R.id.phone_numbers);   // each row, then its separator
        ((TextView) rows.getChildAt(rows.getChildCount() - 2).findViewById(R.id.phone_number)).setText(BLOCKED_NUMBER);
        app.click(app.activity().getString(R.string.common_remove));   // the first row's
        View outgoing = app.activity().findViewById(R.id.apply_to_call_out);
        Drawable unselected = outgoing.getBackground().getCurrent();
        app.click(app.activity().getString(R.string.antispam_outgoing_calls));
        assertNotSame(unselected, outgoing.getBackground().getCurrent());
        app.click(R.id.button_right);   // save
        app.click("Caller");
        assertEquals(BLOCKED_NUMBER, ((TextView) app.activity().findViewById(R.id.phone_number)).getText().toString());
        assertNull(app.find(REMOVED_NUMBER));
        assertTrue(app.activity().findViewById(R.id.apply_to_call_out).isSelected());
        app.back();
        app.back();

        CallScreeningService.CallResponse response = CallFilterStart.callArrives(BLOCKED_NUMBER);
        assertTrue(response != null && response.getDisallowCall());

        DevicesStart.openUntilShown(app, R.id.antispam_history, BLOCKED_NUMBER);
    }
}
