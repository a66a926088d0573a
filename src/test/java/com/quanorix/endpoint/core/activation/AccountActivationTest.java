package com.quanorix.endpoint.core.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.gui.activation.BusinessAccountLoginPageController;
import com.quanorix.endpoint.gui.activation.SecurityAdminLoginPageController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LicenseServer;

/**
 * Job I2: signing in with the company's business account, or as security admin, to pick a licence
 * from the account's pool; the licence server refuses the sign-in and the page shows its error.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountActivationTest {

    LicenseServer m_server;

    @After
    public void tearDown() {
        LicensingEnvironment.stop();
        m_server.stop();
    }

    public void signInRefused(Class<?> loginPage, String config) throws Exception {
        m_server = new LicenseServer();
        LicensingEnvironment.start(m_server, config);
        LicensingEnvironment.Recorder recorder = LicensingEnvironment.Recorder.register();
        UiActivationTypeDescriptor login = LicensingEnvironment.descriptorOf(loginPage);
        assertNotNull(login);

        LicensingEnvironment.activate(login, new ActivationUsingAccountDescriptor(new Credentials("admin@company.example", "secret"), false));

        LicensingEnvironment.waitFor(() -> recorder.m_guiCodes != null);
        assertFalse(m_server.requests().isEmpty());
        assertEquals(Long.parseLong(LicenseServer.REFUSAL_CODE, 16), recorder.m_guiCodes.getServerError());
        assertFalse(LicensingHelper.isPremiumFeatureSetActive());
    }

    @Test
    public void securityAdminSignInIsRefused() throws Exception {
        signInRefused(SecurityAdminLoginPageController.class, "");
        // Exactly one of the two account activations is offered.
        assertNull(LicensingEnvironment.descriptorOf(BusinessAccountLoginPageController.class));
    }

    @Test
    public void businessAccountSignInIsRefused() throws Exception {
        signInRefused(BusinessAccountLoginPageController.class,
                "<NODE NAME=\"a9d193ce-e1ab-4d80-86f8-55679f088e35\" TYPE=\"DWORD\" VALUE=\"1\"/>");
        assertNull(LicensingEnvironment.descriptorOf(SecurityAdminLoginPageController.class));
    }
}
