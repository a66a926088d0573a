package com.quanorix.securityauditcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.quanorix.appcontrolcore.DevicesStart;
import com.quanorix.commoncore.AppwideStart;
import com.quanorix.devicemanagementcore.common.CmdCode;
import com.quanorix.devicemanagementgui.core.customizations.DeviceManagementFeatureInitializer;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.securityauditcore.common.DirectCmdCode;
import com.quanorix.securityauditcore.common.ModuleAddresses;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * G3, the device security audit: turning USB debugging on is one more audit issue, and off again one
 * fewer; a feature the user stops monitoring raises no issue. The audit is a premium feature: with
 * no licence it stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAuditTest {

    @After
    public void tearDown() {
        AppwideStart.stop();
    }

    public static void startAudit(boolean premium) {
        putUsbDebugging(false);
        DevicesStart.start(premium, new DeviceManagementFeatureInitializer());
        // The user turns device management and its security audit on.
        CommandHelper.send(CmdCode.DEVICE_MANAGEMENT_SET_ACTIVE, true);
        CommandHelper.send(com.quanorix.securityauditcore.common.CmdCode.DEVICE_AUDIT_SET_ACTIVE, true);
        DevicesStart.idle();
    }

    public static int issues() {
        return CommandHelper.send(ModuleAddresses.DEVICE_AUDIT, DirectCmdCode.AUDIT_GET_ISSUES_COUNT).getResult();
    }

    public static void setUsbDebugging(boolean on) {
        putUsbDebugging(on);
        CommandHelper.fireEvent(com.quanorix.securityauditcore.common.EventCode.DEBUG_MODE_SETTING_CHANGED);
        DevicesStart.idle();
    }

    public static void putUsbDebugging(boolean on) {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, on ? 1 : 0);
        // Android answers the app's Settings.Secure read of this moved setting from Settings.Global;
        // Robolectric's Settings.Secure keeps its own copy, so it gets the same value.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ADB_ENABLED, on ? 1 : 0);
    }

    @Test
    public void usbDebuggingIsOneMoreIssue() {
        startAudit(true);
        assertTrue((Boolean) CommandHelper.send(com.quanorix.securityauditcore.common.CmdCode.DEVICE_AUDIT_IS_ACTIVE).getResult());
        int before = issues();

        setUsbDebugging(true);
        assertEquals(before + 1, issues());

        setUsbDebugging(false);
        assertEquals(before, issues());
    }

    @Test
    public void aFeatureNotMonitoredRaisesNoIssue() {
        startAudit(true);
        int before = issues();
        CommandHelper.send(ModuleAddresses.DEVICE_AUDIT, DirectCmdCode.AUDIT_DEACTIVATE_FEATURE, QuavaVikFeature.DEBUG_MODE);

        setUsbDebugging(true);
        assertEquals(before, issues());
    }

    @Test
    public void withoutALicenceTheAuditStaysOff() {
        startAudit(false);
        assertFalse((Boolean) CommandHelper.send(com.quanorix.securityauditcore.common.CmdCode.DEVICE_AUDIT_IS_ACTIVE).getResult());
        int before = issues();

        setUsbDebugging(true);
        assertEquals(before, issues());
    }
}
