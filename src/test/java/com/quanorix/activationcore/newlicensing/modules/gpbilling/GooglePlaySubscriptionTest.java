package com.quanorix.activationcore.newlicensing.modules.gpbilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.android.billingclient.api.Purchase;
import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.core.activation.LicensingEnvironment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LicenseServer;

/**
 * Job I8: the Google Play subscription module (not registered by the endpoint product, so the test
 * registers it) activates a Play purchase through the licence server; the server refuses it, buying
 * is allowed again and a retry of the activation is scheduled.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePlaySubscriptionTest {

    LicenseServer m_server;
    GooglePlaySubscriptionActivationModule m_module = new GooglePlaySubscriptionActivationModule();

    @Before
    public void setUp() throws Exception {
        m_server = new LicenseServer();
        // WorkManager, for the retry worker (once per test process).
        try {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // started by an earlier test
        }
        LicensingEnvironment.start(m_server, "", m_module);
    }

    @After
    public void tearDown() {
        LicensingEnvironment.stop();
        m_server.stop();
    }

    public static boolean isBuyAllowed() {
        return CommandHelper.send(CmdCode.IS_BUY_ALLOWED).getResult();
    }

    @Test
    public void playPurchaseIsRefusedByServerAndRetried() throws Exception {
        assertEquals(true, isBuyAllowed());
        LicensingEnvironment.Recorder recorder = LicensingEnvironment.Recorder.register();
        // The device was associated with the licence server before (Play activation skips that step).
        SettingsHelper.set(SettingKey.ECP_SEAT_ID, "seat-0001");
        // A purchase as Play hands it over; the test's own, since Play billing answers unpaid here.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.0000-0000\",\"productId\":\"premium_yearly\",\"purchaseToken\":\"token\",\"autoRenewing\":true,\"acknowledged\":true}", "signature");

        m_module.activatePurchasedProduct(new ActivationData(ActivationData.Tag.FRONTEND_ACTIVATION, purchase));
        // No second purchase while the first is being activated.
        assertEquals(false, isBuyAllowed());

        LicensingEnvironment.waitFor(() -> recorder.m_result != null);
        assertFalse(m_server.requests().isEmpty());
        assertEquals(true, isBuyAllowed());
        assertFalse(LicensingHelper.isPremiumFeatureSetActive());
        assertEquals(1, WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("GP_ACTIVATION_RETRY_WORKER").get().size());
    }
}
