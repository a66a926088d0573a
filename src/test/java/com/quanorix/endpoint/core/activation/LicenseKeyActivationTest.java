package com.quanorix.endpoint.core.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationcore.newlicensing.entities.KeyActivationDescriptor;
import com.quanorix.activationgui.common.ActivationsTypeConfigManager;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.activationgui.gui.common.entities.PortalErrorMessages;
import com.quanorix.commoncore.R;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.entities.ActivationResultCodes;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.gui.activation.StandaloneActivationPageController;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.components.ServiceModulesManager;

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

    public static class ActivationFinishedRecorder implements IEventHandler {
        public ActivationResultCodes m_codes;

        @Handler(declaredIn = com.quanorix.activationcore.common.GuiEventCode.class, key = "ACTIVATION_FINISHED")
        public void onActivationFinished(ActivationResultCodes codes) {
            m_codes = codes;
        }
    }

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
        ActivationFinishedRecorder recorder = new ActivationFinishedRecorder();
        CommandHelper.registerEventHandler(recorder);

        // The key page's descriptor, as EndpointLicensingInitializer added it; the wizard sends its
        // command to its module with the page's activation parameter.
        UiActivationTypeDescriptor keyPage = null;
        for (UiActivationTypeDescriptor descriptor : ServiceModulesManager.get(ActivationsTypeConfigManager.class).getActivationUIDescriptors()) {
            if (StandaloneActivationPageController.class.equals(descriptor.getController())) {
                keyPage = descriptor;
            }
        }
        assertNotNull(keyPage);
        assertEquals(ActivationDirectCmdCode.ACTIVATION_ACTIVATE_WITH_KEY, keyPage.getActivationCommandCode());
        CommandHelper.send(new Command(keyPage.getActivationCommandCode(),
                new ActivationData(ActivationData.Tag.FRONTEND_ACTIVATION, new KeyActivationDescriptor("ABCD-EFGH-IJKL-MNOP-QRST", false)),
                keyPage.getModule()));

        LicensingEnvironment.waitFor(() -> recorder.m_codes != null);
        assertFalse(m_server.requests().isEmpty());
        assertTrue(recorder.m_codes.getResult() != 0);
        assertEquals(Long.parseLong(LicenseServer.REFUSAL_CODE, 16), recorder.m_codes.getServerError());
        // The progress page shows the refusal as "the license is not valid".
        assertEquals(R.string.activation_error_not_valid_license, PortalErrorMessages.getErrorMessageDetail(recorder.m_codes.getServerError()));
        assertEquals(before, LicensingHelper.getCurrentFeatureSet());
        assertFalse(LicensingHelper.isPremiumFeatureSetActive());
    }
}
