package com.quanorix.commoncore.core.module.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The install referrer: on its first start the app asks the Play store how it was installed and
 * keeps the store's campaign for its usage reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class InstallReferrerTest {
    static final String ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    static final String CAMPAIGN = "utm_source=store&utm_campaign=spring";

    /** A Play store new enough for the referrer service, which answers with a campaign. */
    static void installPlayStore() {
        Application context = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(context.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(store.packageName, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(context.getPackageManager()).addIntentFilterForService(service, new IntentFilter(ACTION));
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(new Intent(ACTION).setComponent(service), service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle answer = new Bundle();
                        answer.putString("install_referrer", CAMPAIGN);
                        return answer;
                    }
                });
    }

    @Test
    public void firstStartKeepsTheStoresCampaign() {
        AppStart.device();
        installPlayStore();
        AppStart.launch();

        AppStart.waitFor(() -> CAMPAIGN.equals(SettingsHelper.get(SettingKey.ANALYTICS_CAMPAIGN_DATA)));
    }
}
