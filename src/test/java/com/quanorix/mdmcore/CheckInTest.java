package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.ManagementServer;

/**
 * H4, check-in: a push wakes the device, which asks the server for its tasks and runs the one it
 * gets.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {
    ManagementServer m_server;

    @Before
    public void setUp() throws Exception {
        m_server = new ManagementServer();
        MdmEnvironment.start();
        AntitheftEnvironment.setAdminPassword();
        MdmEnvironment.enroll(m_server);
        // Enrolment starts the periodic check, whose first poll runs at once.
        MdmEnvironment.waitFor(() -> !m_server.received("Status", "Idle").isEmpty());
    }

    @After
    public void tearDown() {
        MdmEnvironment.stop();
        m_server.stop();
    }

    @Test
    public void pushMakesTheDevicePollAndRunTheLockTaskItGets() throws Exception {
        int polls = m_server.received("Status", "Idle").size();
        String task = m_server.queueCommand("DeviceLock", null);

        CommandHelper.fireEvent(EventCode.PUSH_MESSAGE_RECEIVED, "{}");

        MdmEnvironment.waitFor(() -> statuses(task).contains("Acknowledged"));
        assertEquals(polls + 1, m_server.received("Status", "Idle").size());
        assertEquals(List.of("ReceivedCommand", "Acknowledged"), statuses(task));
        assertTrue((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());
    }

    List<String> statuses(String task) {
        return m_server.received("CommandUUID", task).stream().map(message -> message.getString("Status")).toList();
    }
}
