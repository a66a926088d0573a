package com.quanorix.antiphishingcore;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.commoncore.core.accessibility.CoreAccessibilityService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import standin.UrlReputationService;

/**
 * The anti-phishing tests' host on the shared start ({@link AppStart}): the URL-reputation
 * service on this machine, browsers installed on the device, and the accessibility service the
 * system connects once the user turns it on, with the browser windows it reports.
 */
public final class AntiphishingEnvironment {
    public static final String CHROME = "com.android.chrome";
    public static final String CHROME_URL_BAR = "com.android.chrome:id/url_bar";

    public UrlReputationService m_reputation;
    public CoreAccessibilityService m_service;

    /** The reputation service, which the app's native side reaches through antiphishing.url. */
    public AntiphishingEnvironment() throws IOException {
        m_reputation = new UrlReputationService();
        System.setProperty("antiphishing.url", m_reputation.url());
    }

    public void stop() {
        m_reputation.stop();
        System.clearProperty("antiphishing.url");
    }

    /**
     * A browser: a package whose activity opens web links and is in the launcher.
     */
    public static void installBrowser(String packageName) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.versionCode = 100;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.name = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        ComponentName activity = new ComponentName(packageName, packageName + ".BrowserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, launcher);
    }

    /**
     * The user turns the app's accessibility service on: the system connects it.
     */
    public CoreAccessibilityService connectAccessibilityService() {
        m_service = Robolectric.setupService(CoreAccessibilityService.class);
        ReflectionHelpers.callInstanceMethod(m_service, "onServiceConnected");
        AppStart.idle();
        return m_service;
    }

    /**
     * The browser's window shows the text in its address bar, and the service gets the event of
     * the window's content change.
     */
    public void showInAddressBar(String browser, String urlBarId, String text) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setPackageName(browser);
        AccessibilityNodeInfo toolbar = AccessibilityNodeInfo.obtain();
        toolbar.setPackageName(browser);
        AccessibilityNodeInfo urlBar = AccessibilityNodeInfo.obtain();
        urlBar.setPackageName(browser);
        urlBar.setViewIdResourceName(urlBarId);
        urlBar.setText(text);
        shadowOf(toolbar).addChild(urlBar);
        shadowOf(root).addChild(toolbar);
        shadowOf(m_service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        event.setPackageName(browser);
        m_service.onAccessibilityEvent(event);
        AppStart.idle();
    }
}
