package com.quanorix.endpoint.core.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.common.ModuleAddresses;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.common.EndpointModuleAddresses;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.settings.SettingKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.LicenseServer;

/**
 * Jobs I3 and I4: a licence from an imported user name and password, and one pushed by the
 * management console (deployment token or offline licence file), each go through the licensing
 * modules; the licence server refuses them and a file that is no licence is not applied.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportAndManagedActivationTest {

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
    public void importedCredentialsAreSentToServerAndRefused() throws Exception {
        LicensingEnvironment.Recorder recorder = LicensingEnvironment.Recorder.register();

        // As the import wizard's progress page sends them.
        CommandHelper.send(ModuleAddresses.LICENSE_IMPORT_ACTIVATION, ActivationDirectCmdCode.ACTIVATION_ACTIVATE_WITH_UP,
                new ActivationData(ActivationData.Tag.FRONTEND_ACTIVATION, new Credentials("USER-0123456789", "secret")));

        LicensingEnvironment.waitFor(() -> recorder.m_result != null);
        assertFalse(m_server.requests().isEmpty());
        assertEquals(ModuleAddresses.LICENSE_IMPORT_ACTIVATION, recorder.m_result.getModuleAddress());
        assertEquals(Long.parseLong(LicenseServer.REFUSAL_CODE, 16), recorder.m_result.getResultCodes().getServerError());
        assertFalse(LicensingHelper.isPremiumFeatureSetActive());
    }

    @Test
    public void consoleTokenActivationIsRefusedInBackground() throws Exception {
        LicensingEnvironment.Recorder recorder = LicensingEnvironment.Recorder.register();

        // As MDMActivationModule sends the console's deployment token.
        CommandHelper.send(EndpointModuleAddresses.ERA_MANAGED_ACTIVATION, DirectCmdCode.ACTIVATION_ACTIVATE_WITH_TOKEN, "deployment-token");

        LicensingEnvironment.waitFor(() -> recorder.m_result != null);
        assertEquals(EndpointModuleAddresses.ERA_MANAGED_ACTIVATION, recorder.m_result.getModuleAddress());
        assertEquals(ActivationData.Tag.BACKGROUND_ACTIVATION, recorder.m_result.getActivationTag());
        assertTrue(recorder.m_result.getResultCodes().getResult() != 0);
        assertFalse(LicensingHelper.isPremiumFeatureSetActive());
    }

    @Test
    public void offlineFileThatIsNoLicenceIsNotApplied() throws Exception {
        FeatureSet before = LicensingHelper.getCurrentFeatureSet();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "offline.lf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a licence".getBytes());
        }

        // As MDMActivationModule hands over the console's offline licence file.
        Boolean applied = CommandHelper.send(DirectCmdCode.LICENSING_ACTIVATE_WITH_OFFLINE_FILE, file.getAbsolutePath()).getResult();

        assertEquals(Boolean.FALSE, applied);
        assertFalse(SettingsHelper.get(SettingKey.OFFLINE_LICENSE_IS_USED));
        assertEquals(before, LicensingHelper.getCurrentFeatureSet());
    }
}
