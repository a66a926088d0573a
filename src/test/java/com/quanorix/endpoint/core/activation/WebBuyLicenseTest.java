package com.quanorix.endpoint.core.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.activationgui.gui.newlicensing.controllers.WebBuyLicensePageController;
import com.quanorix.activationgui.gui.newlicensing.controllers.WebRenewLicensePageController;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LicenseServer;

/**
 * Job I6: the buy entry of the activation page opens the product's web-shop link in the browser;
 * buying and renewing are offered only as the licence state allows.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBuyLicenseTest {

    static final String SHOP_LINK = "https://shop.vendor.example/buy?token=[[navigationToken]]";

    LicenseServer m_server;

    @Before
    public void setUp() throws Exception {
        m_server = new LicenseServer();
        LicensingEnvironment.start(m_server,
                "<NODE NAME=\"b0086d4d-1a24-4b17-8ec9-32877c9796dd\" TYPE=\"STRING\" VALUE=\"" + SHOP_LINK + "\"/>");
    }

    @After
    public void tearDown() {
        LicensingEnvironment.stop();
        m_server.stop();
    }

    @Test
    public void buyOpensShopLinkInBrowser() {
        UiActivationTypeDescriptor buy = LicensingEnvironment.descriptorOf(WebBuyLicensePageController.class);
        assertNotNull(buy);

        // The buy page has no parameter to give.
        LicensingEnvironment.activate(buy, null);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The licence has no navigation token yet, so the shop gets an empty one.
        assertEquals("https://shop.vendor.example/buy?token=", started.getDataString());
    }

    @Test
    public void withoutLicenceNeitherBuyNorRenewIsOffered() {
        // No licence file: the feature set is undefined, and the activation page lists neither.
        for (Class<?> page : new Class<?>[] {WebBuyLicensePageController.class, WebRenewLicensePageController.class}) {
            UiActivationTypeDescriptor descriptor = LicensingEnvironment.descriptorOf(page);
            assertNotNull(descriptor);
            assertEquals(Boolean.FALSE, CommandHelper.send(descriptor.getModule(), ActivationDirectCmdCode.IS_ACTIVATION_TYPE_AVALIABLE).getResult());
        }
    }
}
