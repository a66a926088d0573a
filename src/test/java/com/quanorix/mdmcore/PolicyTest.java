package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * H6, remote policy and configuration: the console's policy changes the device's settings and the
 * console reads the configuration back; H7, a local change to a managed setting is undone two
 * hours later.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PolicyTest {
    // The console's policy: the permanent notification icon off.
    static final String POLICY = "{\"policy\":{\"data\":{\"eesa\":{\"settings\":{\"settings\":{\"PERMANENT_ICON_ENABLED\":\"0\"}}}}}}";

    @After
    public void tearDown() {
        MdmEnvironment.s_server.stop();
    }

    @Test
    public void policyChangesTheSettingsGoesBackToTheConsoleAndALocalChangeIsUndone() throws Exception {
        MdmEnvironment.setUp();

        MdmMessageObjectDict applied = MdmEnvironment.runTask("ApplyPolicy",
                new MdmMessageObjectDict().addBase64Data("Policy", POLICY.getBytes(StandardCharsets.UTF_8)));

        assertEquals("Acknowledged", applied.getString("Status"));
        assertFalse(SettingsHelper.get(SettingKey.PERMANENT_ICON_ENABLED));
        MdmMessageObjectDict export = MdmEnvironment.runTask("ExportConfiguration", null);
        assertEquals("Acknowledged", export.getString("Status"));
        String configuration = new String(export.getData("Data"), StandardCharsets.UTF_8);
        assertTrue(configuration, configuration.contains("\"PERMANENT_ICON_ENABLED\":\"0\""));

        // The admin turns the managed setting back on on the device.
        SettingsHelper.set(SettingKey.PERMANENT_ICON_ENABLED, true);
        MdmEnvironment.passTime(Duration.ofHours(2));

        MdmEnvironment.waitFor(() -> !SettingsHelper.get(SettingKey.PERMANENT_ICON_ENABLED));
    }
}
