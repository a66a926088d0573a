package com.quanorix.endpoint.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.commongui.gui.common.notifications.NotificationCache;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.endpoint.antitheft.core.common.CmdCode;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommand;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommandType;
import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsAggregatedLog;
import com.quanorix.endpoint.antitheft.core.logs.SmsLogType;
import com.quanorix.endpoint.antitheft.gui.controllers.AntitheftMainMenuPageController;
import com.quanorix.endpoint.antitheft.gui.controllers.SmsConsoleNotificationController;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.modules.ModuleAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job D7, the SMS console: commands sent to a managed phone go out as "eset ..." SMS, are resent
 * with the token the phone answers, and its replies join the command's log flow and are
 * notified.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsConsoleTest {

    public static final String MANAGED_PHONE = "+421900333444";

    public static class LogsListener implements ICoreModule {
        public List<AntitheftSmsAggregatedLog> m_logs;

        @Override
        public ModuleAddress getModuleAddress() {
            return null;
        }

        @Handler(declaredIn = com.quanorix.endpoint.antitheft.core.common.GuiEventCode.class, key = "ANTITHEFT_ALL_SMS_LOGS_LOADED")
        public void onLogsLoaded(List logs) {
            m_logs = logs;
        }
    }

    public LogsListener m_listener = new LogsListener();

    @Before
    public void setUp() {
        AntitheftEnvironment.startPremiumFeature(m_listener);
        CommandHelper.send(CmdCode.ANTITHEFT_SET_ACTIVE, true);
    }

    @After
    public void tearDown() {
        AntitheftEnvironment.stop();
    }

    public static NotificationController consoleNotification() {
        return NotificationManager.getInstance().getCache().getNotifications(1).stream()
                .map(NotificationCache.NotificationInfo::getController).filter(SmsConsoleNotificationController.class::isInstance)
                .findFirst().orElse(null);
    }

    @Test
    public void lockCommandIsSentResentWithTheTokenAndLoggedWithItsConfirmation() throws InterruptedException {
        CommandHelper.send(CmdCode.ANTITHEFT_SEND_SMS_COMMAND, new SmsCommand(SmsCommandType.LOCK, null, "Call me", MANAGED_PHONE));
        assertEquals("eset lock Call me", AntitheftEnvironment.takeSentSms(MANAGED_PHONE));

        // The managed phone asks for its token; the console repeats the command with it.
        assertFalse(AntitheftEnvironment.receiveSms(MANAGED_PHONE, "To confirm command, reply \"eset lock k3y9\" ESeT05"));
        AntitheftEnvironment.waitFor(() -> AntitheftEnvironment.hasSentSms());
        assertEquals("eset lock k3y9 Call me", AntitheftEnvironment.takeSentSms(MANAGED_PHONE));

        AntitheftEnvironment.receiveSms(MANAGED_PHONE, "Lock: confirmed");

        AntitheftEnvironment.waitFor(() -> m_listener.m_logs != null && !m_listener.m_logs.isEmpty()
                && m_listener.m_logs.get(0).getLastLogTypeOfFLow() == SmsLogType.LOCK_CONFIRMED);
        AntitheftSmsAggregatedLog log = m_listener.m_logs.get(0);
        assertEquals(AntitheftSmsAggregatedLog.Flow.LOCK, log.getFlow());
        assertEquals(MANAGED_PHONE, log.getPhoneNumber());
        assertNotNull(log.getFirstLog());
        // The reply is also a notification that opens the anti-theft page.
        AntitheftEnvironment.waitFor(() -> consoleNotification() != null);
        NotificationController notification = consoleNotification();
        assertEquals(AntitheftMainMenuPageController.class, notification.getTargetPage().getNavigationStack().getTop().getType());
    }
}
