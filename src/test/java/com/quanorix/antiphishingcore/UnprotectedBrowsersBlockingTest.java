package com.quanorix.antiphishingcore;

import static com.quanorix.antiphishingcore.AntiphishingEnvironment.CHROME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanorix.antiphishingcore.common.CmdCode;
import com.quanorix.antiphishingcore.common.EventCode;
import com.quanorix.antiphishingcore.common.entities.AntiphishingBrowserEntity;
import com.quanorix.commoncore.common.entities.BlockedApplication;
import com.quanorix.commoncore.common.entities.BlockedApplicationType;
import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.appcontrolgui.core.customizations.AppControlFeatureInitializer;
import com.quanorix.commongui.gui.DialogActivity;
import com.quanorix.commongui.gui.controls.controllers.BlockedApplicationDialogController;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.endpoint.core.DeviceOwnerFeatureInitializer;
import com.quanorix.endpoint.core.EndpointAndroidApiInitializer;
import com.quanorix.endpoint.core.customizations.EndpointFeaturesInitializer;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * C3, unprotected browsers: with the policy on, a browser the app cannot protect is blocked when it
 * starts; protected browsers start freely, and with the policy off nothing is blocked.
 */
@RunWith(RobolectricTestRunner.class)
public class UnprotectedBrowsersBlockingTest {
    public static final String UNSUPPORTED = "org.example.browser";

    public static class BlockListener extends ModuleBase {
        public final List<BlockedApplication<BlockedApplicationType>> m_blocked = new ArrayList<>();

        @Handler(declaredIn = com.quanorix.commoncore.common.GuiEventCode.class, key = "APP_BLOCKED")
        public void onApplicationBlocked(BlockedApplication<BlockedApplicationType> application) {
            m_blocked.add(application);
        }
    }

    public AntiphishingEnvironment m_environment = new AntiphishingEnvironment();
    public BlockListener m_listener = new BlockListener();

    @Before
    public void setUp() throws Exception {
        // As the application initializer and EndpointFeaturesProvider load them: application
        // monitoring and the installed-applications inventory (EndpointFeaturesInitializer), the
        // blocked-application dialog (app control's GUI module), then anti-phishing.
        m_environment.start(new AbstractFeature[]{new EndpointAndroidApiInitializer(), new DeviceOwnerFeatureInitializer(),
                new EndpointFeaturesInitializer(), new AppControlFeatureInitializer()}, true, CHROME, UNSUPPORTED);
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(m_listener);
        m_environment.connectAccessibilityService();
        AntiphishingEnvironment.waitFor(() -> AntiphishingEnvironment.isProtecting(CHROME));
        AntiphishingEnvironment.waitFor(() -> {
            List<AntiphishingBrowserEntity> browsers = CommandHelper.getLastEventData(EventCode.ANTIPHISHING_BROWSERS_CHANGED);
            return browsers != null && browsers.size() == 2;
        });
    }

    @After
    public void tearDown() {
        m_environment.stop();
    }

    public final void start(String browser) {
        CommandHelper.fireEvent(com.quanorix.commoncore.common.EventCode.APPLICATION_STARTED, new MonitoredApplication(browser));
        AntiphishingEnvironment.idle();
    }

    @Test
    public void unprotectedBrowserIsBlockedWhenItStartsWithThePolicyOn() throws Exception {
        CommandHelper.send(CmdCode.ANTIPHISHING_SET_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED, true);
        AntiphishingEnvironment.idle();

        AntiphishingEnvironment.waitFor(() -> CommandHelper.send(com.quanorix.commoncore.common.CmdCode.INSTALLED_APPS_GET_APP, UNSUPPORTED).getResult() != null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // activities started before
        }

        start(UNSUPPORTED);
        AntiphishingEnvironment.waitFor(() -> !m_listener.m_blocked.isEmpty());
        assertEquals(BlockedApplicationType.BLOCKED_BROWSER, m_listener.m_blocked.get(0).getBlockReason());
        assertEquals(UNSUPPORTED, m_listener.m_blocked.get(0).getApplication().getPackageName());
        // The device's home screen comes up over the browser, and the blocked-application dialog over it.
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(BlockedApplicationDialogController.class, dialog.getSerializableExtra("DETACHED_DIALOG_NAME"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void protectedBrowserStartsFreelyAndNothingIsBlockedOnceThePolicyIsOff() throws Exception {
        CommandHelper.send(CmdCode.ANTIPHISHING_SET_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED, true);
        AntiphishingEnvironment.idle();
        start(CHROME);

        CommandHelper.send(CmdCode.ANTIPHISHING_SET_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED, false);
        AntiphishingEnvironment.idle();
        assertFalse((Boolean) CommandHelper.send(CmdCode.ANTIPHISHING_IS_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED).getResult());
        start(UNSUPPORTED);
        Thread.sleep(500);
        AntiphishingEnvironment.idle();

        assertTrue(m_listener.m_blocked.isEmpty());
    }
}
