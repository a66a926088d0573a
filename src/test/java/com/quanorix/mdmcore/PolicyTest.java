package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.app.endpointsecurity.main.MainApplication;
import android.widget.CompoundButton;

import com.quanorix.antiphishingcore.core.settings.SettingKey;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.endpoint.R;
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
 * Remote policy and configuration: the console's policy changes the device's settings and the
 * console reads the configuration back; a local change to a managed setting is undone two
 * hours later.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PolicyTest {
    // The console's policy: anti-phishing off.
    static final String POLICY = "{\"policy\":{\"data\":{\"eesa\":{\"settings\":{\"settings\":{\"ANTIPHISHING_ACTIVE\":\"0\"}}}}}}";

    @After
    public void tearDown() {
        MdmEnvironment.s_server.stop();
    }

    @Test
    public void policyChangesTheSettingsGoesBackToTheConsoleAndALocalChangeIsUndone() throws Exception {
        AppStart app = MdmEnvironment.setUp();

        MdmMessageObjectDict applied = MdmEnvironment.runTask("ApplyPolicy",
                new MdmMessageObjectDict().addBase64Data("Policy", POLICY.getBytes(StandardCharsets.UTF_8)));

        assertEquals("Acknowledged", applied.getString("Status"));
        app.click(R.id.tile_antiphishing);
        CompoundButton feature = app.activity().findViewById(R.id.menu_item_enabled);
        assertFalse(feature.isChecked());
        MdmMessageObjectDict export = MdmEnvironment.runTask("ExportConfiguration", null);
        assertEquals("Acknowledged", export.getString("Status"));
        String configuration = new String(export.getData("Data"), StandardCharsets.UTF_8);
        assertTrue(configuration, configuration.contains("\"ANTIPHISHING_ACTIVE\":\"0\""));

        // The admin turns the managed feature back on on the device.
        app.click(R.id.menu_item_enabled);
        assertTrue(SettingsHelper.get(SettingKey.ANTIPHISHING_ACTIVE));
        MdmEnvironment.passTime(Duration.ofHours(2));

        AppStart.waitFor(() -> !SettingsHelper.get(SettingKey.ANTIPHISHING_ACTIVE));
    }
}
