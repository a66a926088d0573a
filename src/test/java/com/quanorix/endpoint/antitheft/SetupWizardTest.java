package com.quanorix.endpoint.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.antitheftcore.common.AntitheftEventCode;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.endpoint.antitheft.core.common.CmdCode;
import com.quanorix.endpoint.antitheft.gui.controllers.AntitheftWizardController;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job D1, the anti-theft setup: finishing the wizard turns anti-theft on, and the Anti-Theft tile
 * leaves its turned-off state.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {

    @Before
    public void setUp() {
        AntitheftEnvironment.startFeature();
    }

    @After
    public void tearDown() {
        AntitheftEnvironment.stop();
    }

    @Test
    public void finishingTheWizardTurnsAntitheftOn() {
        assertEquals(TileStatus.TURNED_OFF, CommandHelper.getLastEventData(AntitheftEventCode.ANTITHEFT_TILE_STATUS_CHANGED));

        new AntitheftWizardController().onFinishWizard(WizardEvent.NEXT);
        AntitheftEnvironment.idle();

        assertTrue((Boolean) CommandHelper.send(CmdCode.ANTITHEFT_IS_ACTIVE).getResult());
        assertTrue(SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_WIZARD_FULL_COMPLETED));
        assertEquals(TileStatus.NORMAL, CommandHelper.getLastEventData(AntitheftEventCode.ANTITHEFT_TILE_STATUS_CHANGED));
    }

    @Test
    public void leavingTheWizardOtherwiseKeepsAntitheftOff() {
        new AntitheftWizardController().onFinishWizard(WizardEvent.BACK);
        AntitheftEnvironment.idle();

        assertFalse((Boolean) CommandHelper.send(CmdCode.ANTITHEFT_IS_ACTIVE).getResult());
    }
}
