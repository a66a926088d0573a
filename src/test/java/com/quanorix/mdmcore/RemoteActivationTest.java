package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.endpoint.R;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.LicenseServer;

/**
 * Remote activation: the enrolled device waits on the wizard's last page for the
 * console's activation; its deployment token goes to the licensing server, which grants nothing;
 * the console learns that the activation failed and the device stays on that page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RemoteActivationTest {
    LicenseServer m_licenseServer;

    @After
    public void tearDown() {
        MdmEnvironment.s_server.stop();
        m_licenseServer.stop();
    }

    @Test
    public void tokenActivationTheLicenceServerRefusesIsReportedAsFailed() throws Exception {
        m_licenseServer = new LicenseServer();
        AppStart app = MdmEnvironment.enrol();
        // The devel setting that points the licensing connection at this machine.
        SettingsHelper.set(SettingKey.ECP_SERVER, m_licenseServer.host());
        MdmEnvironment.identify(app);
        String waiting = app.activity().getString(R.string.startup_almost_finished_text);
        assertNotNull(app.find(waiting));

        MdmMessageObjectDict result = MdmEnvironment.runTask("Activate",
                new MdmMessageObjectDict().addBase64Data("DeploymentToken", "deployment-token".getBytes()));

        assertEquals("Error", result.getString("Status"));
        MdmMessageObjectDict error = (MdmMessageObjectDict) result.getArray("ErrorChain").getObjects().get(0);
        assertEquals(TranslatorConstants.TASK_ERROR_ACTIVATION_FAILED, error.getInteger("EraErrorTextId").intValue());
        assertFalse(m_licenseServer.requests().isEmpty());
        assertNotNull(app.find(waiting));
    }
}
