package com.quanorix.activationcore.newlicensing.modules.gpbilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.work.WorkManager;

import com.android.billingclient.api.Purchase;
import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.activationcore.common.EventCode;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commontools.common.entities.ActivationResult;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.LicenseServer;

/**
 * The rules of the Google Play subscription's activation. The app offers no purchase: no
 * page starts one and EndpointLicensingInitializer does not register the module, so the test
 * registers it on the app as it starts. Play billing answers unpaid here; the purchase is the
 * test's own, as Play hands one over. Buying is blocked while its activation is pending; the
 * activation goes to the licence server, which refuses it, and buying is allowed again with a retry
 * of the activation scheduled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class GooglePlaySubscriptionTest implements IEventHandler {
    ActivationResult m_result;

    static boolean isBuyAllowed() {
        return CommandHelper.send(CmdCode.IS_BUY_ALLOWED).getResult();
    }

    @Handler(declaredIn = EventCode.class, key = "LICENSE_ACTIVATION_FINISHED")
    public void onActivationFinished(ActivationResult result) {
        m_result = result;
    }

    @Test
    public void refusedPlayActivationAllowsBuyingAgainAndIsRetried() throws Exception {
        LicenseServer server = AppStart.licenceServer();
        AppStart.device();
        AppStart.launch();
        // The device was associated with the licence server before (Play activation skips that step).
        SettingsHelper.set(SettingKey.ECP_SEAT_ID, "seat-0001");
        GooglePlaySubscriptionActivationModule module = new GooglePlaySubscriptionActivationModule();
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(module);
        CommandHelper.registerEventHandler(this);
        assertEquals(true, isBuyAllowed());
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.0000-0000\",\"productId\":\"premium_yearly\",\"purchaseToken\":\"token\",\"autoRenewing\":true,\"acknowledged\":true}", "signature");

        module.activatePurchasedProduct(new ActivationData(ActivationData.Tag.FRONTEND_ACTIVATION, purchase));
        assertEquals(false, isBuyAllowed());

        AppStart.waitFor(() -> m_result != null);
        assertEquals(module.getModuleAddress(), m_result.getModuleAddress());
        assertFalse(server.requests().isEmpty());
        assertEquals(true, isBuyAllowed());
        assertFalse(LicensingHelper.isPremiumFeatureSetActive());
        assertEquals(1, WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("GP_ACTIVATION_RETRY_WORKER").get().size());
        server.stop();
    }
}
