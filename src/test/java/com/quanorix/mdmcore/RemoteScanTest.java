package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.quanorix.antiviruscore.AntivirusStart;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Remote scan: the console's on-demand scan task runs a scan of the device, whose scan and
 * threat logs go to the console and finish the task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RemoteScanTest {
    @After
    public void tearDown() {
        MdmEnvironment.s_server.stop();
    }

    @Test
    public void scanTaskScansTheDeviceAndReportsTheThreat() throws Exception {
        MdmEnvironment.setUp();
        File infected = AntivirusStart.write(new File(Environment.getExternalStorageDirectory(), "Download"), "eicar.com", AntivirusStart.EICAR);

        String task = MdmEnvironment.s_server.queueCommand("OnDemandScan",
                new MdmMessageObjectDict().addIntegerProperty("ScanProfile", 0).addBooleanProperty("CleaningEnabled", false));
        MdmEnvironment.push();

        AppStart.waitFor(() -> MdmEnvironment.result(task) != null);
        assertEquals("Acknowledged", MdmEnvironment.result(task).getString("Status"));
        AppStart.waitFor(() -> !MdmEnvironment.s_server.received("AVLogType", "ThreatLog").isEmpty());
        MdmMessageObjectDict scanLog = null;
        for (MdmMessageObjectDict log : MdmEnvironment.s_server.received("AVLogType", "ScanLog")) {
            if (task.equals(log.getDictionary("AVLogRow").getString("UserData"))) {
                scanLog = log.getDictionary("AVLogRow");
            }
        }
        assertEquals(1L, scanLog.getInteger("Infected").longValue());
        MdmMessageObjectDict threat = MdmEnvironment.s_server.received("AVLogType", "ThreatLog").get(0).getDictionary("AVLogRow");
        assertEquals(infected.getPath(), threat.getString("ObjectURI"));
    }
}
