package com.quanorix.appcontrolcore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.rule.NameRule;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.common.entities.EditRuleData;
import com.quanorix.appcontrolgui.core.customizations.AppControlFeatureInitializer;
import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commoncore.modules.SuspendAppsModule.SuspendAppsRequest;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * F3, suspension: on a device where the app is the device owner, an application the rules put out
 * of compliance is suspended; a package stays suspended while any caller still asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class SuspendAppsTest {
    public static final String GAME = "org.example.game";

    public DevicePolicyManager m_dpm = RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class);
    public ComponentName m_admin = new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class);

    @Before
    public void setUp() {
        shadowOf(m_dpm).setDeviceOwner(m_admin);
        DevicesStart.install(GAME, "Example Game");
        DevicesStart.start(true, new AppControlFeatureInitializer());
        AppwideStart.waitFor(() -> CommandHelper.send(com.quanorix.commoncore.common.CmdCode.INSTALLED_APPS_GET_APP, GAME).getResult() != null);
    }

    @After
    public void tearDown() {
        AppwideStart.stop();
    }

    public boolean isSuspended(String packageName) throws Exception {
        return m_dpm.isPackageSuspended(m_admin, packageName);
    }

    public static void request(String caller, String[] suspend, String[] resume) {
        CommandHelper.send(CmdCode.UPDATE_PACKAGES_SUSPEND_STATE,
                new SuspendAppsRequest(caller, new ArrayList<>(Arrays.asList(suspend)), new ArrayList<>(Arrays.asList(resume))));
    }

    @Test
    public void anApplicationOutOfComplianceIsSuspendedOnADeviceOwnedDevice() throws Exception {
        CommandHelper.send(CmdCode.APP_CONTROL_SET_ACTIVE, true);
        CommandHelper.send(CmdCode.BLOCKING_SET_ACTIVE, true);
        CommandHelper.send(GuiCmdCode.ADD_NAME_RULES, new EditRuleData(NameRule.Type.PACKAGE_NAME, GAME));

        AppwideStart.waitFor(() -> {
            try {
                return isSuspended(GAME);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aPackageStaysSuspendedWhileAnotherCallerHoldsIt() throws Exception {
        request("APP_GUARD", new String[] {GAME}, new String[0]);
        request("OTHER", new String[] {GAME}, new String[0]);
        assertTrue(isSuspended(GAME));

        request("APP_GUARD", new String[0], new String[] {GAME});
        assertTrue(isSuspended(GAME));

        request("OTHER", new String[0], new String[] {GAME});
        assertFalse(isSuspended(GAME));
    }
}
