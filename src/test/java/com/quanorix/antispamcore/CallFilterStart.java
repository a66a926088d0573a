package com.quanorix.antispamcore;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.antispamgui.core.customizations.AntispamFeatureInitializer;
import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.antispamcore.common.GuiEventCode;
import com.quanorix.antispamcore.common.entities.AntispamHistoryItem;

import java.util.List;

/**
 * The app-wide start with the call filter feature as AntispamFeatureInitializer registers it, on the
 * endpoint product with its premium product code; with a premium licence the test installs itself
 * (the licence-server stand-in never gives one), or none.
 */
public final class CallFilterStart {
    public static final long PREMIUM_PRODUCT_CODE = 2;
    public static final String PRODUCT = "<NODE NAME=\"118b1777-f6ed-4f24-a8c1-c496f9ec2cac\" TYPE=\"DWORD\" VALUE=\"" + PREMIUM_PRODUCT_CODE + "\"/>";

    private CallFilterStart() {
    }

    /** Keeps the call filter's answers to the history page. */
    public static class HistoryRecorder implements IEventHandler {
        public List<AntispamHistoryItem> m_logs;
        public Integer m_newBlockedCount;
        public int m_logsChanged;

        @Handler(declaredIn = GuiEventCode.class, key = "ANTISPAM_LOG_GET_ALL_RESULT")
        public void onLogs(List<AntispamHistoryItem> logs) {
            m_logs = logs;
        }

        @Handler(declaredIn = GuiEventCode.class, key = "ANTISPAM_LOGS_CHANGED")
        public void onLogsChanged() {
            m_logsChanged++;
        }

        @Handler(declaredIn = GuiEventCode.class, key = "ANTISPAM_NEW_BLOCKED_COUNT_CHANGED")
        public void onNewBlockedCount(Integer count) {
            m_newBlockedCount = count;
        }
    }

    public static HistoryRecorder start(boolean premium) {
        AppwideStart.components(PRODUCT);
        if (premium) {
            ((ECPLicensingServiceModule) ServiceModulesManager.get(ILicenseServiceModule.class)).setLicense(new ECPLicenseInfo.Builder()
                    .setProductCode(PREMIUM_PRODUCT_CODE).setUserName("USER-0123456789").setPassword("secret")
                    .setStatus(ECPLicenseInfo.LicenseStatus.ACTIVE).setExpirationDate(System.currentTimeMillis() + 365L * 24 * 3600 * 1000).build());
        }
        HistoryRecorder recorder = new HistoryRecorder();
        CommandHelper.registerEventHandler(recorder);
        AppwideStart.features(new AbstractFeature[] {new AntispamFeatureInitializer()});
        return recorder;
    }
}
