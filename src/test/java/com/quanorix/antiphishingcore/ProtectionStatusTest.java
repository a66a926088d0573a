package com.quanorix.antiphishingcore;

import static com.quanorix.antiphishingcore.AntiphishingEnvironment.CHROME;
import static com.quanorix.antiphishingcore.AntiphishingEnvironment.isNotificationShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorix.antiphishing.R;
import com.quanorix.antiphishingcore.common.CmdCode;
import com.quanorix.antiphishingcore.common.EventCode;
import com.quanorix.antiphishingcore.common.GuiEventCode;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.endpoint.antiphishing.gui.EndpointAntiphishingMainPageController;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * C2, status of the protection: with a browser that only the accessibility service can protect
 * and the service off, the "no accessibility" notification is shown and the tile asks for
 * attention; once the service is on, the notification goes. The main page lists the browsers with
 * the pages checked in each.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtectionStatusTest {
    public static final int NO_ACCESSIBILITY = 31;
    public static final int NO_SUPPORTED_BROWSER = 30;

    public AntiphishingEnvironment m_environment = new AntiphishingEnvironment();

    @After
    public void tearDown() {
        m_environment.stop();
    }

    @Test
    public void accessibilityOffShowsItsNotificationUntilTheServiceIsOn() throws Exception {
        m_environment.start(true, CHROME);
        AntiphishingEnvironment.waitFor(() -> isNotificationShown(NO_ACCESSIBILITY));
        assertEquals(TileStatus.ATTENTION_REQUIRED, CommandHelper.getLastEventData(GuiEventCode.ANTIPHISHING_TILE_STATUS_CHANGED));

        m_environment.connectAccessibilityService();
        AntiphishingEnvironment.waitFor(() -> !isNotificationShown(NO_ACCESSIBILITY));
        assertEquals(TileStatus.NORMAL, CommandHelper.getLastEventData(GuiEventCode.ANTIPHISHING_TILE_STATUS_CHANGED));
    }

    @Test
    public void ignoringTheAccessibilityServiceOrTurningProtectionOffHidesTheNotification() throws Exception {
        m_environment.start(true, CHROME);
        AntiphishingEnvironment.waitFor(() -> isNotificationShown(NO_ACCESSIBILITY));

        CommandHelper.send(CmdCode.ANTIPHISHING_SET_IGNORE_ACCESSIBILITY, true);
        AntiphishingEnvironment.idle();
        assertTrue((Boolean) CommandHelper.send(CmdCode.ANTIPHISHING_IS_ACCESSIBILITY_IGNORED).getResult());
        assertFalse(isNotificationShown(NO_ACCESSIBILITY));

        CommandHelper.send(CmdCode.ANTIPHISHING_SET_IGNORE_ACCESSIBILITY, false);
        AntiphishingEnvironment.idle();
        assertTrue(isNotificationShown(NO_ACCESSIBILITY));

        CommandHelper.send(CmdCode.ANTIPHISHING_SET_ACTIVE, false);
        AntiphishingEnvironment.idle();
        assertFalse((Boolean) CommandHelper.send(CmdCode.ANTIPHISHING_IS_ACTIVE).getResult());
        assertEquals(TileStatus.TURNED_OFF, CommandHelper.getLastEventData(GuiEventCode.ANTIPHISHING_TILE_STATUS_CHANGED));
        assertFalse(isNotificationShown(NO_ACCESSIBILITY));
    }

    @Test
    public void onlyUnsupportedBrowsersShowTheNoSupportedBrowserNotification() throws Exception {
        m_environment.start(true, "org.example.browser");
        m_environment.connectAccessibilityService();
        AntiphishingEnvironment.waitFor(() -> isNotificationShown(NO_SUPPORTED_BROWSER));
        assertEquals(TileStatus.SECURITY_RISK, CommandHelper.getLastEventData(GuiEventCode.ANTIPHISHING_TILE_STATUS_CHANGED));
        assertFalse(isNotificationShown(NO_ACCESSIBILITY));
    }

    @Test
    public void mainPageListsTheProtectedBrowserWithItsCheckedPages() throws Exception {
        m_environment.start(true, CHROME);
        m_environment.connectAccessibilityService();
        AntiphishingEnvironment.waitFor(() -> AntiphishingEnvironment.isProtecting(CHROME));
        m_environment.showInAddressBar(CHROME, AntiphishingEnvironment.CHROME_URL_BAR, "http://192.0.2.50/news");
        AntiphishingEnvironment.waitFor(() -> AntiphishingEnvironment.module().getCheckedPagesCount(CHROME) == 1);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View page = LayoutInflater.from(host).inflate(R.layout.antiphishing_main_page_fragment, null);
        host.setContentView(page);
        EndpointAntiphishingMainPageController controller = new EndpointAntiphishingMainPageController();
        controller.getFragment().bindToView(page);
        CommandHelper.send(CmdCode.LOAD_ANTIPHISHING_BROWSERS);
        AntiphishingEnvironment.idle();
        controller.onAntiphishingBrowsersChanged(CommandHelper.getLastEventData(EventCode.ANTIPHISHING_BROWSERS_CHANGED));
        AntiphishingEnvironment.idle();

        ViewGroup supported = page.findViewById(R.id.ap_main_supported_browsers_list);
        TextView status = supported.findViewById(R.id.browsers_list_item_status);
        assertEquals("Checked pages: 1", status.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.ap_main_play_service_item).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ap_main_unsupported_browsers_list).getVisibility());
    }
}
