package com.quanorix.appcontrolcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.rule.NameRule;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.common.entities.EditRuleData;
import com.quanorix.appcontrolgui.core.customizations.AppControlFeatureInitializer;
import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.commongui.gui.DialogActivity;
import com.quanorix.commongui.gui.controls.controllers.BlockedApplicationDialogController;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * F1, application blocking: a package-name rule the user adds makes that application out of
 * compliance, and when it starts it is blocked with the blocked-application dialog; application
 * control is a premium feature, so with no licence it does not block.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationBlockingTest {
    public static final String GAME = "org.example.game";

    @After
    public void tearDown() {
        AppwideStart.stop();
    }

    public static void startWithGameInstalled(boolean premium) {
        DevicesStart.install(GAME, "Example Game");
        DevicesStart.start(premium, new AppControlFeatureInitializer());
        AppwideStart.waitFor(() -> CommandHelper.send(com.quanorix.commoncore.common.CmdCode.INSTALLED_APPS_GET_APP, GAME).getResult() != null);
    }

    public static void blockGameAndStartIt() {
        // The user switches application control and its blocking on, and adds a rule for the package.
        CommandHelper.send(CmdCode.APP_CONTROL_SET_ACTIVE, true);
        CommandHelper.send(CmdCode.BLOCKING_SET_ACTIVE, true);
        CommandHelper.send(GuiCmdCode.ADD_NAME_RULES, new EditRuleData(NameRule.Type.PACKAGE_NAME, GAME));
        CommandHelper.fireEvent(com.quanorix.commoncore.common.EventCode.APPLICATION_STARTED, new MonitoredApplication(GAME));
    }

    public static Intent nextDialog() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && DialogActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void aBlockedApplicationIsStoppedWhenItStarts() {
        startWithGameInstalled(true);
        blockGameAndStartIt();

        AppwideStart.waitFor(() -> {
            List<ApplicationCompliance> out = CommandHelper.send(CmdCode.GET_ALL_OUT_OF_COMPLIANCE_APPLICATIONS).getResult();
            return out != null && out.size() == 1;
        });
        List<ApplicationCompliance> out = CommandHelper.send(CmdCode.GET_ALL_OUT_OF_COMPLIANCE_APPLICATIONS).getResult();
        assertEquals(GAME, out.get(0).getPackageName());
        Intent[] dialog = new Intent[1];
        AppwideStart.waitFor(() -> (dialog[0] = nextDialog()) != null);
        assertEquals(BlockedApplicationDialogController.class, dialog[0].getSerializableExtra("DETACHED_DIALOG_NAME"));
    }

    @Test
    public void withoutALicenceNothingIsBlocked() {
        startWithGameInstalled(false);
        blockGameAndStartIt();
        DevicesStart.settle();

        assertFalse(CommandHelper.<Boolean>getLastEventData(EventCode.APP_CONTROL_ACTIVE_CHANGED));
        assertNull(nextDialog());
    }
}
