package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentProfile;
import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/**
 * Configuration profiles: the console installs a profile with another trusted server
 * certificate, and removes it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ProfilesTest {
    @After
    public void tearDown() {
        MdmEnvironment.s_server.stop();
    }

    static MdmEnrollmentProfile profile() {
        return (MdmEnrollmentProfile) CommandHelper.send(MdmCmdCode.MDM_GET_CURRENT_PROFILE).getResult();
    }

    @Test
    public void installedProfileAddsItsCertificateAndRemovingItTakesItAway() throws Exception {
        MdmEnvironment.setUp();
        // The server certificates profile, as the console sends it.
        MdmMessageObjectArray content = new MdmMessageObjectArray();
        content.addObject(new MdmMessageObjectDict().addStringProperty("PayloadType", "com.apple.security.root")
                .addStringProperty("PayloadIdentifier", "ca2").addBase64Data("PayloadContent", MdmEnvironment.s_server.certificate().getEncoded()));
        MdmMessage profile = new MdmMessage(new MdmMessageObjectDict().addStringProperty("PayloadType", "Configuration")
                .addStringProperty("PayloadIdentifier", "sk.eset.mdm.dualcert").addObject("PayloadContent", content));
        profile.setPlistVersion("1.0");

        MdmMessageObjectDict installed = MdmEnvironment.runTask("InstallProfile",
                new MdmMessageObjectDict().addBase64Data("Payload", profile.toXmlString().getBytes(StandardCharsets.UTF_8)));

        assertEquals("Acknowledged", installed.getString("Status"));
        assertEquals(2, profile().getServerCertificates().size());
        assertTrue(profile().getServerCertificates().contains(MdmEnvironment.s_server.certificate()));
        MdmMessageObjectDict removed = MdmEnvironment.runTask("RemoveProfile",
                new MdmMessageObjectDict().addStringProperty("Identifier", "sk.eset.mdm.dualcert"));
        assertEquals("Acknowledged", removed.getString("Status"));
        AppStart.waitFor(() -> profile().getServerCertificates().size() == 1);
        assertEquals(MdmEnvironment.s_server.url() + "/server", profile().getServerUrl());
    }
}
