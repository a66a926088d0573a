package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.quanorix.antiviruscore.AntivirusStart;
import com.quanorix.commoncore.core.initializers.CommonNativeFeaturesInitializer;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.endpoint.core.EndpointAntivirusInitializer;
import com.quanorix.endpoint.core.customizations.EndpointUpdaterConfigurationFactory;
import com.quanorix.endpoint.core.customizations.MDMAntivirusInitializer;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import standin.ManagementServer;

/**
 * H9, remote scan: the console's on-demand scan task runs a scan of the device, whose scan and
 * threat logs go to the console and finish the task.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteScanTest {
    ManagementServer m_server;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        m_server = new ManagementServer();
        MdmEnvironment.start(new AbstractFeature[]{new CommonNativeFeaturesInitializer(),
                new EndpointAntivirusInitializer(new EndpointUpdaterConfigurationFactory()), new MDMAntivirusInitializer()});
        MdmEnvironment.enroll(m_server);
    }

    @After
    public void tearDown() {
        MdmEnvironment.stop();
        m_server.stop();
    }

    @Test
    public void scanTaskScansTheDeviceAndReportsTheThreat() throws Exception {
        File infected = AntivirusStart.write(new File(Environment.getExternalStorageDirectory(), "Download"), "eicar.com", AntivirusStart.EICAR);
        String task = m_server.queueCommand("OnDemandScan", new MdmMessageObjectDict().addIntegerProperty("ScanProfile", 0).addBooleanProperty("CleaningEnabled", false));

        CommandHelper.send(MdmCmdCode.MDM_CHECK_SERVER_ACTIONS);

        MdmEnvironment.waitFor(() -> MdmEnvironment.result(m_server, task) != null);
        assertEquals("Acknowledged", MdmEnvironment.result(m_server, task).getString("Status"));
        MdmEnvironment.waitFor(() -> m_server.received("AVLogType", "ThreatLog").size() == 1);
        MdmMessageObjectDict scanLog = m_server.received("AVLogType", "ScanLog").get(0).getDictionary("AVLogRow");
        assertEquals(task, scanLog.getString("UserData"));
        assertEquals(1L, scanLog.getInteger("Infected").longValue());
        MdmMessageObjectDict threat = m_server.received("AVLogType", "ThreatLog").get(0).getDictionary("AVLogRow");
        assertEquals(infected.getPath(), threat.getString("ObjectURI"));
    }
}
