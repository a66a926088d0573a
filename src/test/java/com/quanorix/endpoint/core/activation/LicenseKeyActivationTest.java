package com.quanorix.endpoint.core.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationcore.newlicensing.entities.KeyActivationDescriptor;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.activationgui.gui.common.entities.PortalErrorMessages;
import com.quanorix.commoncore.R;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.gui.activation.StandaloneActivationPageController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LicenseServer;

/**
 * Job I1: a licence key entered on the key page goes to the licence server, which refuses it: the
 * activation ends with the refusal's error and the feature set stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseKeyActivationTest {

    LicenseServer m_server;

    @Before
    public void setUp() throws Exception {
        m_server = new LicenseServer();
        LicensingEnvironment.start(m_server, "");
    }

    @After
    public void tearDown() {
        LicensingEnvironment.stop();
        m_server.stop();
    }

    @Test
    public void keyActivationRefusedByServerLeavesFeatureSet() throws Exception {
        FeatureSet before = LicensingHelper.getCurrentFeatureSet();
        LicensingEnvironment.Recorder recorder = LicensingEnvironment.Recorder.register();

        UiActivationTypeDescriptor keyPage = LicensingEnvironment.descriptorOf(StandaloneActivationPageController.class);
        assertNotNull(keyPage);
        assertEquals(ActivationDirectCmdCode.ACTIVATION_ACTIVATE_WITH_KEY, keyPage.getActivationCommandCode());
        LicensingEnvironment.activate(keyPage, new ActivationData(ActivationData.Tag.FRONTEND_ACTIVATION,
                new KeyActivationDescriptor("ABCD-EFGH-IJKL-MNOP-QRST", false)));

        LicensingEnvironment.waitFor(() -> recorder.m_guiCodes != null);
        assertFalse(m_server.requests().isEmpty());
        assertTrue(recorder.m_guiCodes.getResult() != 0);
        assertEquals(Long.parseLong(LicenseServer.REFUSAL_CODE, 16), recorder.m_guiCodes.getServerError());
        // The progress page shows the refusal as "the license is not valid".
        assertEquals(R.string.activation_error_not_valid_license, PortalErrorMessages.getErrorMessageDetail(recorder.m_guiCodes.getServerError()));
        assertEquals(before, LicensingHelper.getCurrentFeatureSet());
        assertFalse(LicensingHelper.isPremiumFeatureSetActive());
    }

    @Test
    public void keyActivationWithoutKeyDescriptorSendsNothing() throws Exception {
        LicensingEnvironment.Recorder recorder = LicensingEnvironment.Recorder.register();
        UiActivationTypeDescriptor keyPage = LicensingEnvironment.descriptorOf(StandaloneActivationPageController.class);

        LicensingEnvironment.activate(keyPage, new ActivationData(ActivationData.Tag.FRONTEND_ACTIVATION, "ABCD-EFGH"));
        LicensingEnvironment.activate(keyPage, null);

        Thread.sleep(300);
        LicensingEnvironment.idle();
        assertTrue(m_server.requests().isEmpty());
        assertNull(recorder.m_result);
    }
}
