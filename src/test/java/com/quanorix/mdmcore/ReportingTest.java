package com.quanorix.mdmcore;

import static org.junit.Assert.assertTrue;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Status reporting: the enrolled device reports its protection status to the console.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ReportingTest {
    @After
    public void tearDown() {
        MdmEnvironment.s_server.stop();
    }

    @Test
    public void enrolledDeviceReportsItsProtectionStatus() throws Exception {
        MdmEnvironment.setUp();
        // The protection status report goes out 15 seconds after a change.
        AppStart.idleFor(Duration.ofSeconds(15));

        AppStart.waitFor(() -> !MdmEnvironment.s_server.received("Status", "ProtectionStatus").isEmpty());
        List<MdmMessageObjectDict> reports = MdmEnvironment.s_server.received("Status", "ProtectionStatus");
        Set<Long> problems = new HashSet<>();
        for (MdmMessageObject issue : reports.get(reports.size() - 1).getArray("Data").getObjects()) {
            problems.add(((MdmMessageObjectDict) issue).getInteger("Problem"));
        }
        // No admin password (the remote set-up asks for none), the detection modules never updated.
        assertTrue(problems.toString(), problems.containsAll(Set.of((long) TranslatorConstants.PROTECTION_STATUS_ADMIN_PASSWORD_NOT_SET,
                (long) TranslatorConstants.PROTECTION_STATUS_VD_OUT_OF_DATE)));
    }
}
