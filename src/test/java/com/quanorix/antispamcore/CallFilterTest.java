package com.quanorix.antispamcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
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
 * The call filter on a phone: on the Call Filter page, as it first shows, the user taps Rules
 * and adds a rule that blocks a number, then turns the filter on; a call from that number,
 * which the system hands to the app's call-screening service, is refused, and the history
 * lists it as blocked. The rule is given a second number, which is then removed, two more, and
 * outgoing calls as well; reopened on a 360x640dp phone, it shows the numbers left and outgoing
 * selected, and every part of the page can be scrolled to, whole (the list of numbers with its
 * empty row to add one, at once; "Pick a contact"; the call types; "When"); a tap on "When" opens
 * its choices. The Save bar lies right below the page's content, with no empty band between.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class CallFilterTest {
    public static final String BLOCKED_NUMBER = "+421900123456";
    public static final String REMOVED_NUMBER = "+421900654321";
    public static final String[] MORE_NUMBERS = {"+421900111222", "+421900333444"};

    @Test
    public void aCallFromTheNumberARuleBlocksIsRefusedAndLogged() {
        AntitheftEnvironment.phone();
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_call_filter);
        app.tapRow(R.id.antispam_rules);
        // The tab shown (user's or admin's rules) stands out from the other.
        assertNotEquals(app.activity().findViewById(R.id.user_defined_button).getBackground().getCurrent().getClass(),
                app.activity().findViewById(R.id.admin_defined_button).getBackground().getCurrent().getClass());
        app.click(R.id.button_right);   // add rule: block, person, always
        assertBarRightBelowPage(app);
        app.type(R.id.person_name, "Caller");
        app.type(R.id.phone_number, REMOVED_NUMBER);
        app.click(app.activity().getString(R.string.common_add));   // a second row
        ViewGroup rows = app.activity().findViewById(R.id.phone_numbers);   // each row, then its separator
        ((TextView) rows.getChildAt(rows.getChildCount() - 2).findViewById(R.id.phone_number)).setText(BLOCKED_NUMBER);
        app.click(app.activity().getString(R.string.common_remove));   // the first row's
        for (String number : MORE_NUMBERS) {   // the last row's add, then the number in the new row
            app.click(app.activity().getString(R.string.common_add));
            ((TextView) rows.getChildAt(rows.getChildCount() - 2).findViewById(R.id.phone_number)).setText(number);
        }
        View outgoing = app.activity().findViewById(R.id.apply_to_call_out);
        Drawable unselected = outgoing.getBackground().getCurrent();
        app.click(app.activity().getString(R.string.antispam_outgoing_calls));
        assertNotSame(unselected, outgoing.getBackground().getCurrent());
        app.click(R.id.button_right);   // save
        app.click("Caller");
        assertEquals(BLOCKED_NUMBER, ((TextView) app.activity().findViewById(R.id.phone_number)).getText().toString());
        assertNull(app.find(REMOVED_NUMBER));
        assertTrue(app.activity().findViewById(R.id.apply_to_call_out).isSelected());
        rows = app.activity().findViewById(R.id.phone_numbers);
        assertEquals(MORE_NUMBERS[1], ((TextView) rows.getChildAt(rows.getChildCount() - 4).findViewById(R.id.phone_number)).getText().toString());
        assertEquals("", ((TextView) rows.getChildAt(rows.getChildCount() - 2).findViewById(R.id.phone_number)).getText().toString());
        for (int part : new int[] {R.id.phone_numbers, R.id.pick_from_contact, R.id.communication_type_picker}) {
            assertTrue(app.activity().getResources().getResourceEntryName(part), AppStart.scrolledTo(app.activity().findViewById(part)));
        }
        AppStart.tap(app.activity().findViewById(R.id.menu_item_choose_when));
        AppStart.tapInPopup(app.activity().getString(R.string.common_custom));
        assertTrue(app.activity().findViewById(R.id.menu_item_choose_time).isShown());
        app.back();
        app.back();
        app.tapRow(R.id.menu_feature);

        CallScreeningService.CallResponse response = CallFilterStart.callArrives(BLOCKED_NUMBER);
        assertTrue(response != null && response.getDisallowCall());

        DevicesStart.openUntilShown(app, R.id.antispam_history, BLOCKED_NUMBER);
    }

    /** The Save bar lies right below the page, with no band between. */
    public static void assertBarRightBelowPage(AppStart app) {
        View page = app.activity().findViewById(R.id.scroll_container), bar = app.activity().findViewById(R.id.bottom_buttons_bar);
        int[] pageAt = new int[2], barAt = new int[2];
        page.getLocationInWindow(pageAt);
        bar.getLocationInWindow(barAt);
        assertEquals(barAt[1], pageAt[1] + page.getHeight());
    }
}
