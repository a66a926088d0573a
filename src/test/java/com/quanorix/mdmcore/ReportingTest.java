package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.mdmcore.core.databases.MDMUnsentRequestsDatabase;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.ManagementServer;

/**
 * H10, status reporting: the enrolled device reports its protection status to the console; a
 * report that could not go is kept in the unsent-requests store and sent when the network is back.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportingTest {
    ManagementServer m_server;

    @Before
    public void setUp() throws Exception {
        m_server = new ManagementServer();
        MdmEnvironment.start();
        MdmEnvironment.enroll(m_server);
        // What enrolment sends: the push token and the first poll.
        MdmEnvironment.waitFor(() -> !m_server.received("MessageType", "TokenUpdate").isEmpty()
                && !m_server.received("Status", "Idle").isEmpty());
    }

    @After
    public void tearDown() {
        MdmEnvironment.stop();
        m_server.stop();
    }

    /**
     * The protection status report goes out 15 seconds after a change.
     */
    public void statusReportIsDue() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    }

    public static Set<Long> problems(MdmMessageObjectDict report) {
        Set<Long> problems = new HashSet<>();
        for (MdmMessageObject issue : report.getArray("Data").getObjects()) {
            problems.add(((MdmMessageObjectDict) issue).getInteger("Problem"));
        }
        return problems;
    }

    @Test
    public void enrolledDeviceReportsItsProtectionStatus() throws Exception {
        statusReportIsDue();

        MdmEnvironment.waitFor(() -> !m_server.received("Status", "ProtectionStatus").isEmpty());
        MdmMessageObjectDict report = m_server.received("Status", "ProtectionStatus").get(0);
        // No admin password, no licence, the detection modules never updated.
        assertTrue(problems(report).containsAll(Set.of((long) TranslatorConstants.PROTECTION_STATUS_ADMIN_PASSWORD_NOT_SET,
                (long) TranslatorConstants.PROTECTION_STATUS_PRODUCT_NOT_ACTIVATED, (long) TranslatorConstants.PROTECTION_STATUS_VD_OUT_OF_DATE)));
    }

    public static long storedReports(MDMUnsentRequestsDatabase unsent) {
        return unsent.getAllItems().stream().filter(row -> "ProtectionStatus".equals(row.getStatusLogType())).count();
    }

    @Test
    public void reportThatCouldNotGoIsStoredAndSentWhenTheNetworkIsBack() throws Exception {
        m_server.failWith(503);
        statusReportIsDue();
        MDMUnsentRequestsDatabase unsent = DatabaseRegister.getDatabase(MDMUnsentRequestsDatabase.class);
        MdmEnvironment.waitFor(() -> storedReports(unsent) == 1);
        MdmMessageObjectDict refused = m_server.received("Status", "ProtectionStatus").get(0);
        m_server.failWith(0);
        // The store's retry waits for a network, which the device does not have yet.
        MdmEnvironment.idle();
        assertEquals(1, storedReports(unsent));

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        MdmEnvironment.waitFor(() -> unsent.getItemsCount() == 0);
        List<MdmMessageObjectDict> reports = m_server.received("Status", "ProtectionStatus");
        assertEquals(problems(refused), problems(reports.get(reports.size() - 1)));
    }
}
