package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentProfile;
import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import standin.ManagementServer;

/**
 * H6, configuration profiles: the console installs a profile with another trusted server
 * certificate, and removes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    ManagementServer m_server;

    @Before
    public void setUp() throws Exception {
        m_server = new ManagementServer();
        MdmEnvironment.start();
        MdmEnvironment.enroll(m_server);
    }

    @After
    public void tearDown() {
        MdmEnvironment.stop();
        m_server.stop();
    }

    public static MdmEnrollmentProfile profile() {
        return (MdmEnrollmentProfile) CommandHelper.send(MdmCmdCode.MDM_GET_CURRENT_PROFILE).getResult();
    }

    @Test
    public void installedProfileAddsItsCertificateAndRemovingItTakesItAway() throws Exception {
        // The server certificates profile, as the console sends it.
        MdmMessageObjectArray content = new MdmMessageObjectArray();
        content.addObject(new MdmMessageObjectDict().addStringProperty("PayloadType", "com.apple.security.root")
                .addStringProperty("PayloadIdentifier", "ca2").addBase64Data("PayloadContent", m_server.certificate().getEncoded()));
        MdmMessage profile = new MdmMessage(new MdmMessageObjectDict().addStringProperty("PayloadType", "Configuration")
                .addStringProperty("PayloadIdentifier", "sk.eset.mdm.dualcert").addObject("PayloadContent", content));
        profile.setPlistVersion("1.0");

        MdmMessageObjectDict installed = MdmEnvironment.runTask(m_server, "InstallProfile",
                new MdmMessageObjectDict().addBase64Data("Payload", profile.toXmlString().getBytes(StandardCharsets.UTF_8)));

        assertEquals("Acknowledged", installed.getString("Status"));
        assertEquals(2, profile().getServerCertificates().size());
        assertTrue(profile().getServerCertificates().contains(m_server.certificate()));

        MdmMessageObjectDict removed = MdmEnvironment.runTask(m_server, "RemoveProfile",
                new MdmMessageObjectDict().addStringProperty("Identifier", "sk.eset.mdm.dualcert"));

        assertEquals("Acknowledged", removed.getString("Status"));
        MdmEnvironment.waitFor(() -> profile().getServerCertificates().size() == 1);
        assertEquals(m_server.url() + "/server", profile().getServerUrl());
    }
}
