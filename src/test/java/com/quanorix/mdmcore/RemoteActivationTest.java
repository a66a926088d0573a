package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.quanorix.commoncore.core.initializers.EcpInitializer;
import com.quanorix.commoncore.core.module.initialization.LoadNativeApiStep;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.endpoint.core.customizations.EndpointLicensingInitializer;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;

import standin.LicenseServer;
import standin.ManagementServer;

/**
 * H9, remote activation: the console's activation task with a deployment token goes to the
 * licensing server, which grants nothing; the console learns that the activation failed.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteActivationTest {
    ManagementServer m_server;
    LicenseServer m_licenseServer;

    @Before
    public void setUp() throws Exception {
        m_server = new ManagementServer();
        m_licenseServer = new LicenseServer();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        // The ECP node of the product configuration, with the licensing server's port.
        String ecp = "<NODE NAME=\"ba250041-b817-4551-94a9-b08232eb7031\" TYPE=\"STRUCT\">"
                + "<NODE NAME=\"b8e5ab88-f975-488a-859c-f655504ac81a\" TYPE=\"STRING\" VALUE=\"ecp.vendor.example\"/>"
                + "<NODE NAME=\"a5add4cc-91f5-4adb-87f5-2295442e54af\" TYPE=\"DWORD\" VALUE=\"" + m_licenseServer.port() + "\"/>"
                + "<NODE NAME=\"9a8c134a-d9d1-43d0-93e2-afb8bc78b72c\" TYPE=\"STRING\" VALUE=\"ecp\"/></NODE>";
        MdmEnvironment.start(ecp, () -> {
            // The native library (its stand-in), and the devel setting that points the licensing
            // connection at this machine; then the licensing features as the start has them.
            new LoadNativeApiStep("ess").initialize();
            SettingsHelper.set(SettingKey.ECP_SERVER, m_licenseServer.host());
            MdmEnvironment.initFeatures(List.of(new EcpInitializer()));
            MdmEnvironment.initFeatures(EndpointLicensingInitializer.getCustomFeatures(EndpointProductConfig.getInstance()));
        });
        MdmEnvironment.enroll(m_server);
    }

    @After
    public void tearDown() {
        MdmEnvironment.stop();
        m_server.stop();
        m_licenseServer.stop();
    }

    @Test
    public void tokenActivationTheLicenceServerRefusesIsReportedAsFailed() throws Exception {
        MdmMessageObjectDict result = MdmEnvironment.runTask(m_server, "Activate",
                new MdmMessageObjectDict().addBase64Data("DeploymentToken", "deployment-token".getBytes()));

        assertEquals("Error", result.getString("Status"));
        MdmMessageObjectDict error = (MdmMessageObjectDict) result.getArray("ErrorChain").getObjects().get(0);
        assertEquals(TranslatorConstants.TASK_ERROR_ACTIVATION_FAILED, error.getInteger("EraErrorTextId").intValue());
        assertFalse(LicensingHelper.isCurrentFeatureSetActive());
    }
}
