package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * H10, status reporting: the enrolled device reports its protection status to the console; a
 * report that could not go is kept and sent when the network is back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ReportingTest {
    @After
    public void tearDown() {
        MdmEnvironment.s_server.stop();
    }

    static Set<Long> problems(MdmMessageObjectDict report) {
        Set<Long> problems = new HashSet<>();
        for (MdmMessageObject issue : report.getArray("Data").getObjects()) {
            problems.add(((MdmMessageObjectDict) issue).getInteger("Problem"));
        }
        return problems;
    }

    @Test
    public void statusReportThatCouldNotGoIsSentWhenTheNetworkIsBack() throws Exception {
        MdmEnvironment.setUp();
        MdmEnvironment.s_server.failWith(503);
        // The protection status report goes out 15 seconds after a change.
        AppStart.idleFor(Duration.ofSeconds(15));
        MdmEnvironment.waitFor(() -> !MdmEnvironment.s_server.received("Status", "ProtectionStatus").isEmpty());
        MdmEnvironment.s_server.failWith(0);

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        MdmEnvironment.waitFor(() -> MdmEnvironment.s_server.received("Status", "ProtectionStatus").size() == 2);
        List<MdmMessageObjectDict> reports = MdmEnvironment.s_server.received("Status", "ProtectionStatus");
        assertEquals(problems(reports.get(0)), problems(reports.get(1)));
        // No admin password (remote set-up asks for none), the detection modules never updated.
        assertTrue(problems(reports.get(1)).containsAll(Set.of((long) TranslatorConstants.PROTECTION_STATUS_ADMIN_PASSWORD_NOT_SET,
                (long) TranslatorConstants.PROTECTION_STATUS_VD_OUT_OF_DATE)));
    }
}
