package com.quanorix.app.endpointsecurity.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.activationgui.common.ActivationsTypeConfigManager;
import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.commoncore.core.eula.IEulaManageModule;
import com.quanorix.commoncore.modules.eula.EndpointEulaManageModule;
import com.quanorix.ems2.nativeapi.common.NativeInit;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ApplicationComponentsLoader;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.components.ServiceModulesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A1: creating the manifest's application starts both layers: the components loader runs this
 * version's application initializer over EndpointFeaturesProvider's features, and ApplicationLauncher
 * starts FeatureManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartTest {
    /**
     * The started components (task workers, receivers, modules) are destroyed, as a reload of the
     * application does, so that they don't go on running beside the next tests.
     */
    @After
    public void destroyComponents() {
        ApplicationComponentsManager.getInstance().onApplicationReload();
    }

    @Test
    public void startLoadsTheFeaturesOfBothLayers() throws Exception {
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        ApplicationComponentsLoader loader = ApplicationComponentsManager.getInstance().getComponentsLoader();
        // The features load on the initializer's background task, then finish on the main thread.
        for (int i = 0; i < 1200 && !loader.areComponentsLoaded(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(loader.areComponentsLoaded());

        // The features of the list: the core modules, the native library's initialization steps,
        // licensing, antivirus and anti-theft modules answer.
        assertNotNull(ServiceModulesManager.get(ActivationsTypeConfigManager.class));
        // The endpoint's own core modules (EndpointFeaturesInitializer, first in the list), which
        // are created on the loader's background thread.
        assertTrue(ApplicationComponents.getModule(IEulaManageModule.class) instanceof EndpointEulaManageModule);
        assertTrue(NativeInit.isInitialized());
        assertTrue(ServiceModulesManager.get(ILicenseServiceModule.class) instanceof ECPLicensingServiceModule);
        assertNotNull(CommandHelper.send(CmdCode.IS_LIVE_GRID_FEEDBACK_ENABLED).getResult());
        assertNotNull(CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_COUNT_ADMIN_CONTACTS).getResult());

        // ApplicationLauncher started FeatureManager in its scope.
        assertNotNull(application.getApplicationLauncher().scope);
    }
}
