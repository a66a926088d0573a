package com.quanorix.endpoint.gui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commoncore.modules.eula.EndpointEulaManageModule;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.endpoint.gui.FirstRunStart;
import com.quanorix.endpoint.gui.MainActivity;
import com.quanorix.endpoint.gui.security.AdminPasswordTest;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ApplicationComponentsLoader;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.initialization.ApplicationLaunchMode;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Job A3: on a first start the main activity opens the start-up wizard; the user goes through the
 * welcome, EULA, consent, local-setup, admin password, cloud reputation and unwanted-applications
 * pages to "setup complete": the EULA, the consent, the password and the completed setup are
 * recorded, and the application reloads in RUNNING mode. The device already holds a licence (the activation page is shown only
 * without one) and the user has granted the permissions the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupWizardTest {

    /** The components the reload started are destroyed, so they don't run on beside the next tests. */
    @After
    public void tearDown() {
        ApplicationComponentsManager.getInstance().onApplicationReload();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartGoesThroughTheWizardToSetupComplete() {
        FirstRunStart.start(false, () -> {
            // As the application's start sets them: the loader's launch mode and, with the setup not
            // completed, STARTUP.
            ApplicationComponentsManager.getInstance().getComponentsLoader().setStartMode(ApplicationLaunchMode.DEFAULT);
            ApplicationComponentsManager.getInstance().setApplicationMode(CommonApplicationMode.STARTUP);
            ((ECPLicensingServiceModule) ServiceModulesManager.get(ILicenseServiceModule.class)).setLicense(new ECPLicenseInfo.Builder()
                    .setProductCode(EndpointProductConfig.getInstance().productCode(FeatureSet.PREMIUM)).setUserName("USER-0123456789").setPassword("secret")
                    .setStatus(ECPLicenseInfo.LicenseStatus.ACTIVE).setExpirationDate(System.currentTimeMillis() + 300 * 24 * 3600 * 1000L).build());
        });
        Application application = RuntimeEnvironment.getApplication();
        try {
            shadowOf(application).grantPermissions(application.getPackageManager().getPackageInfo(application.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(activity.findViewById(R.id.wizard_welcome_text).isShown());

        activity.findViewById(R.id.button_left).performClick();   // Start setup
        idle();
        assertTrue(activity.findViewById(R.id.eula_description).isShown());
        activity.findViewById(R.id.button_right).performClick();  // Accept
        idle();
        assertEquals(EndpointEulaManageModule.EULA_CURRENT_EESA.getVersion(), (int) SettingsHelper.get(SettingKey.EULA_ACCEPTED_FOR_VERSION));

        activity.findViewById(R.id.button_right).performClick();  // Accept (consent)
        idle();
        assertTrue(SettingsHelper.get(SettingKey.USER_CONSENT_ACCEPTED));
        activity.findViewById(R.id.start_wizard_button).performClick();  // Set up on this device
        idle();
        ((EditText) activity.findViewById(R.id.password)).setText("Admin-Pass1");
        ((EditText) activity.findViewById(R.id.password_confirm)).setText("Admin-Pass1");
        idle();
        activity.findViewById(R.id.button_right).performClick();  // Set password
        idle();
        assertTrue(AdminPasswordTest.authorize("Admin-Pass1"));
        assertFalse(AdminPasswordTest.authorize("wrong"));

        activity.findViewById(R.id.button_right).performClick();  // Cloud reputation: Allow
        idle();
        // Detect potentially unwanted applications: Yes, then Next.
        View yes = find(activity.findViewById(R.id.settings_panel), activity.getString(R.string.common_yes));
        while (!yes.isClickable()) {
            yes = (View) yes.getParent();
        }
        yes.performClick();
        idle();
        activity.findViewById(R.id.button_right).performClick();
        idle();
        assertNotNull(find(activity.findViewById(R.id.page_fragment), activity.getString(R.string.startup_setup_complete_text)));
        activity.findViewById(R.id.button_right).performClick();  // Setup complete: Finish
        idle();
        assertTrue(SettingsHelper.get(SettingKey.STARTUP_WIZARD_COMPLETED));

        // The application reloads its components (the application initializer, on its background
        // thread) and comes back in RUNNING mode.
        ApplicationComponentsLoader loader = ApplicationComponentsManager.getInstance().getComponentsLoader();
        long end = System.currentTimeMillis() + 60000;
        while (!(loader.areComponentsLoaded() && ApplicationComponentsManager.getInstance().isApplicationMode(CommonApplicationMode.RUNNING))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(loader.areComponentsLoaded());
        assertTrue(ApplicationComponentsManager.getInstance().isApplicationMode(CommonApplicationMode.RUNNING));
        assertFalse(ApplicationComponentsManager.getInstance().isApplicationMode(CommonApplicationMode.STARTUP));
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
