package com.quanorix.endpoint.gui.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.modules.eula.EndpointEulaManageModule;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.endpoint.gui.FirstRunStart;
import com.quanorix.endpoint.gui.notifications.EulaAndPrivacyUpdateNotificationController;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.modules.MDMActivationModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job A5: after an update from a version that recorded no accepted EULA, the app asks for the
 * new EULA and privacy terms until the user accepts them on the update page.
 */
@RunWith(RobolectricTestRunner.class)
public class EulaAndPrivacyUpdateTest {

    @After
    public void tearDown() {
        AppwideStart.stop();
    }

    static boolean updateNoticeShown() {
        return NotificationManager.getInstance().getCache().getNotifications(1).stream()
                .anyMatch(info -> info.getController() instanceof EulaAndPrivacyUpdateNotificationController);
    }

    @Test
    public void updateNoticeStaysUntilTheNewTermsAreAccepted() {
        FirstRunStart.start(true, () -> SettingsHelper.set(SettingKey.EULA_ACCEPTED_FOR_VERSION, 0), new MDMActivationModule());
        assertTrue(updateNoticeShown());

        // The notice opens the update wizard; its page's Accept button.
        new EulaAndPrivacyUpdatePageController().onFragmentClick(CommonActionButtons.ACCEPT_BUTTON.getCode());
        FirstRunStart.idle();

        assertEquals(EndpointEulaManageModule.EULA_CURRENT_EESA.getVersion(), (int) SettingsHelper.get(SettingKey.EULA_ACCEPTED_FOR_VERSION));
        assertFalse(updateNoticeShown());
    }
}
