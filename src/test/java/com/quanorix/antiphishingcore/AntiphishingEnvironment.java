package com.quanorix.antiphishingcore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.quanorix.activationcore.newlicensing.entities.Configuration;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.antiphishingcore.core.components.AntiphishingAccessibilityComponent;
import com.quanorix.antiphishingcore.core.components.IAntiphishingComponent;
import com.quanorix.antiphishingcore.core.modules.AntiphishingModule;
import com.quanorix.antiviruscore.core.modules.AntivirusConfiguration;
import com.quanorix.commoncore.CoreStart;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.common.entities.NotificationId;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.accessibility.AccessibilityServiceModule;
import com.quanorix.commoncore.core.accessibility.CoreAccessibilityService;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commoncore.core.initializers.CommonCoreFeaturesInitializer;
import com.quanorix.commoncore.core.module.modules.ApplicationMonitoringModule;
import com.quanorix.commoncore.modules.EndpointAntivirusConfiguration;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.customizations.ConfigurationManager;
import com.quanorix.endpoint.core.EndpointAntiphishingFeatureInitializer;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.endpoint.core.EndpointProductConfig2;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.TaskWorkerServiceModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.UrlReputationService;

/**
 * The start as the application initializer runs it for anti-phishing: the core components, the
 * endpoint product (anti-phishing on, its premium product code), the licensing service, the
 * Android API components and the antivirus configuration the endpoint initializers register, then
 * the common core features and EndpointAntiphishingFeatureInitializer, then the modules'
 * initialization. Browsers are packages with an activity for web links; the accessibility service
 * is the host that feeds the app events.
 */
public final class AntiphishingEnvironment {
    public static final String CHROME = "com.android.chrome";
    public static final String CHROME_URL_BAR = "com.android.chrome:id/url_bar";
    public static final long PREMIUM_PRODUCT_CODE = 2;

    public UrlReputationService m_reputation;
    public ECPLicensingServiceModule m_licensing;
    public CoreAccessibilityService m_service;

    public static final String PRODUCT = "<NODE NAME=\"7c3760d7-a4eb-45d0-a35e-124341788f5c\" TYPE=\"DWORD\" VALUE=\"1\"/>"
            + "<NODE NAME=\"e97422bc-ec7b-4ccf-a770-8c08005c83ec\" TYPE=\"DWORD\" VALUE=\"1\"/>"
            + "<NODE NAME=\"118b1777-f6ed-4f24-a8c1-c496f9ec2cac\" TYPE=\"DWORD\" VALUE=\"" + PREMIUM_PRODUCT_CODE + "\"/>";

    /**
     * With a premium licence the test installs itself (the licence-server stand-in never gives one),
     * or none.
     */
    public AntiphishingEnvironment start(boolean premium, String... browsers) throws Exception {
        return start(null, premium, browsers);
    }

    /**
     * The start with the given endpoint features (as the application initializer and
     * EndpointFeaturesProvider load them, EndpointFeaturesInitializer among them) in place of the
     * common core features and the modules that stand in for theirs here.
     */
    public AntiphishingEnvironment start(AbstractFeature[] endpointFeatures, boolean premium, String... browsers) throws Exception {
        m_reputation = new UrlReputationService();
        System.setProperty("antiphishing.url", m_reputation.url());
        for (String browser : browsers) {
            installBrowser(browser);
        }
        CoreStart.components(CommonApplicationMode.RUNNING, PRODUCT);
        ServiceModulesManager.get(ConfigurationManager.class).loadConfiguration(new ByteArrayInputStream(
                ("<ESET><EMS2>" + PRODUCT + "</EMS2></ESET>").getBytes(StandardCharsets.UTF_8)), EndpointProductConfig.class, EndpointProductConfig2.class);
        ApplicationComponentsManager manager = ApplicationComponentsManager.getInstance();
        CommonProductConfig product = EndpointProductConfig.getInstance();
        m_licensing = new ECPLicensingServiceModule(new Configuration(product.productCode(FeatureSet.PREMIUM), product.productCode(FeatureSet.FREE),
                product.LICENSE_EXPIRATION_WARNING_PERIOD, 90L, "sysengine.dat", Storage.getApplicationFilesDir(), product.ONLY_ORIGINAL_LICENSE_ALLOWED));
        manager.registerServiceModule(ILicenseServiceModule.class, m_licensing);
        if (premium) {
            m_licensing.setLicense(new ECPLicenseInfo.Builder().setProductCode(PREMIUM_PRODUCT_CODE).setUserName("USER-0123456789").setPassword("secret")
                    .setStatus(ECPLicenseInfo.LicenseStatus.ACTIVE).setExpirationDate(System.currentTimeMillis() + 365L * 24 * 3600 * 1000).build());
        }
        manager.registerAndroidApiComponent(Storage.class, new Storage());
        manager.registerAndroidApiComponent(DeviceInfo.class, new DeviceInfo());
        manager.registerAndroidApiComponent(Tools.class, new Tools());
        manager.registerLifeTimeComponent(AntivirusConfiguration.class, new EndpointAntivirusConfiguration());
        if (endpointFeatures == null) {
            manager.registerServiceModule(NotificationManager.class, new NotificationManager());
            manager.registerAndroidApiComponent(DeviceOwner.class, new DeviceOwner(AdminReceiver.class));
            // The application monitoring module as EndpointFeaturesInitializer registers it; its
            // monitors are the system's, so the tests report started applications themselves.
            ServiceModulesManager.get(ModulesManager.class).registerCoreModule(new ApplicationMonitoringModule());
            endpointFeatures = new AbstractFeature[]{new CommonCoreFeaturesInitializer()};
        }
        // The first-run wizard has been completed.
        SettingsHelper.set(com.quanorix.commoncore.core.settings.SettingKey.STARTUP_WIZARD_COMPLETED, true);
        for (AbstractFeature feature : endpointFeatures) {
            feature.init();
        }
        new EndpointAntiphishingFeatureInitializer().init();
        for (Action action : ServiceModulesManager.get(ModulesManager.class).prepareCompleteInitializationActions(false)) {
            action.performAction();
        }
        idle();
        return this;
    }

    public void stop() {
        ServiceModulesManager.get(TaskWorkerServiceModule.class).onComponentDestroy();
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
        idle();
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
        idle();
    }

    public static AntiphishingModule module() {
        for (Object owner : ServiceModulesManager.get(ModulesManager.class).m_handlers.getOwners()) {
            if (owner instanceof AntiphishingModule) {
                return (AntiphishingModule) owner;
            }
        }
        return null;
    }

    /**
     * Protection runs in the browser: the accessibility component has its local web server bound
     * and its URL catcher observes the browser's windows.
     */
    public static boolean isProtecting(String browser) {
        for (IAntiphishingComponent component : module().m_components) {
            if (component instanceof AntiphishingAccessibilityComponent) {
                AntiphishingAccessibilityComponent accessibility = (AntiphishingAccessibilityComponent) component;
                return accessibility.getCurrentLocalHostAddress() != null && accessibility.getBrowser(browser) != null
                        && ServiceModulesManager.get(AccessibilityServiceModule.class).m_accessibilityEventObservers.contains(accessibility.m_urlCatcher);
            }
        }
        return false;
    }

    /**
     * The notification the GUI module shows under the given id.
     */
    public static boolean isNotificationShown(int notificationId) {
        return NotificationManager.getInstance().getCache().getNotification(1, new NotificationId(notificationId)) != null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits up to ten seconds for what the task threads do, running the main looper meanwhile.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
