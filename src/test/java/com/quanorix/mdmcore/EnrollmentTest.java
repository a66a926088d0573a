package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentProfile;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentStatus;
import com.quanorix.mdmcore.core.entities.MdmInvalidCertificateResultData;
import com.quanorix.mdmcore.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import standin.ManagementServer;

/**
 * H1, enrolment: the enrolment URL (or host and port) of the management server, its certificate
 * accepted, the profile downloaded and the device checked in; H11, unenrolment.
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

    @Test
    public void hostAndPortOfTheWizardGiveTheEnrolmentUrl() throws Exception {
        SettingsHelper.set(SettingKey.MDM_ENROLLMENT_HOST, new URL(m_server.url()).getHost());
        SettingsHelper.set(SettingKey.MDM_ENROLLMENT_PORT, String.valueOf(new URL(m_server.url()).getPort()));

        String url = (String) CommandHelper.send(MdmCmdCode.MDM_GET_ENROLL_URL).getResult();
        assertEquals(new URL(m_server.url()).getAuthority() + "/enrollment", url);
        CommandHelper.send(MdmCmdCode.MDM_ENROLL, url);
        MdmEnvironment.waitFor(() -> MdmEnvironment.lastFailure() != null);
        // The scheme is added: the certificate question comes from the server itself.
        assertEquals(m_server.enrollmentUrl(), SettingsHelper.get(SettingKey.MDM_ENROLLMENT_URL));
        assertEquals(50L, MdmEnvironment.lastFailure().getError());
    }

    @Test
    public void serverErrorDuringEnrolmentStoresNoProfile() throws Exception {
        CommandHelper.send(MdmCmdCode.MDM_ENROLL, m_server.enrollmentUrl());
        MdmEnvironment.waitFor(() -> MdmEnvironment.lastFailure() != null);
        MdmInvalidCertificateResultData certificate = (MdmInvalidCertificateResultData) MdmEnvironment.lastFailure().getResultData();
        MdmEnvironment.s_events.clear();
        m_server.failWith(500);

        CommandHelper.send(MdmCmdCode.MDM_RETRY_ENROLL_WITH_CERTIFICATE, certificate.getCertificates());

        MdmEnvironment.waitFor(() -> MdmEnvironment.lastFailure() != null);
        assertEquals(500L, MdmEnvironment.lastFailure().getError());
        assertFalse(MdmEnvironment.isEnrolled());
        assertSame(MdmEnrollmentProfile.EMPTY, CommandHelper.send(MdmCmdCode.MDM_GET_CURRENT_PROFILE).getResult());
    }

    @Test
    public void unenrolChecksOutAndForgetsTheServer() throws Exception {
        MdmEnvironment.enroll(m_server);
        String device = ApplicationComponents.getAndroidApi(DeviceInfo.class).getDeviceId();

        CommandHelper.send(MdmCmdCode.MDM_UNENROLL);

        MdmEnvironment.waitFor(() -> MdmEnvironment.s_events.get(MdmEnvironment.s_events.size() - 1) == MdmEnrollmentStatus.NOT_ENROLLED);
        assertEquals(1, m_server.received("MessageType", "CheckOut").size());
        assertFalse(m_server.isEnrolled(device));
        assertSame(MdmEnrollmentProfile.EMPTY, CommandHelper.send(MdmCmdCode.MDM_GET_CURRENT_PROFILE).getResult());
        assertFalse(SettingsHelper.isSet(SettingKey.MDM_ENROLLMENT_URL));
    }
}
