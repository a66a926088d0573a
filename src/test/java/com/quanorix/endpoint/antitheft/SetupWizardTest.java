package com.quanorix.endpoint.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.AntitheftEventCode;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.antitheft.core.common.CmdCode;
import com.quanorix.endpoint.antitheft.core.settings.SettingKey;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The anti-theft set-up: on a phone with a licence, the Anti-Theft tile's switch opens the
 * set-up wizard, whose pages take a trusted contact and the lock-screen text; Finish turns
 * Anti-Theft on and the tile leaves its turned-off state. The page's switches then turn SMS
 * commands and Anti-Theft itself off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SetupWizardTest {

    @Test
    public void tileSwitchOpensTheWizardWhoseFinishTurnsAntitheftOn() {
        AppStart app = AntitheftEnvironment.setUp();

        assertTrue((Boolean) CommandHelper.send(CmdCode.ANTITHEFT_IS_ACTIVE).getResult());
        assertTrue(SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_WIZARD_FULL_COMPLETED));
        assertEquals(TileStatus.NORMAL, CommandHelper.getLastEventData(AntitheftEventCode.ANTITHEFT_TILE_STATUS_CHANGED));
        assertEquals(Integer.valueOf(1), CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_COUNT_ADMIN_CONTACTS).getResult());
        assertTrue(app.texts().contains("SMS commands"));

        app.tapRow(R.id.antitheft_page_commands_sms_commands);
        assertFalse(SettingsHelper.get(SettingKey.ANTITHEFT_ACTIVE_SMS_COMMANDS));

        app.tapRow(R.id.menu_feature);
        assertFalse((Boolean) CommandHelper.send(CmdCode.ANTITHEFT_IS_ACTIVE).getResult());
    }
}
