package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentProfile;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ManagementServer;

/**
 * H1, enrolment: the enrolment URL of the management server, its certificate accepted, the
 * profile downloaded and the device checked in.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrollmentTest {
    ManagementServer m_server;

    @Before
    public void setUp() throws Exception {
        m_server = new ManagementServer();
        MdmEnvironment.start();
    }

    @After
    public void tearDown() {
        MdmEnvironment.stop();
        m_server.stop();
    }

    @Test
    public void enrolsWithTheServerAfterItsCertificateIsAccepted() throws Exception {
        MdmEnvironment.enroll(m_server);

        assertTrue(MdmEnvironment.s_events.contains(MdmEnrollmentStatus.ENROLLMENT_IN_PROGRESS));
        assertEquals(50L, MdmEnvironment.lastFailure().getError());
        MdmEnrollmentProfile profile = (MdmEnrollmentProfile) CommandHelper.send(MdmCmdCode.MDM_GET_CURRENT_PROFILE).getResult();
        assertEquals(m_server.url() + "/checkin", profile.getCheckinUrl());
        assertEquals("Local test company", profile.getCompanyInfo());
        assertTrue(m_server.isEnrolled(ApplicationComponents.getAndroidApi(DeviceInfo.class).getDeviceId()));
    }
}
