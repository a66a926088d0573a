package com.quanorix.endpoint.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.antiviruscore.AntivirusStart;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.antitheft.gui.controllers.TrustedSimEditPageController;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * SIM change detection, on a phone reporting Android 9 (where the IMSI can be read; the
 * readable IMEI makes its SIM removable): the anti-theft wizard trusts the SIM in the phone and
 * turns the SIM guard on, which the page's switch turns off and on; another SIM locks the device
 * and the trusted contact is told by SMS. Without a SIM the switch opens the trusted SIM page to be
 * filled in, and the guard stays off. On a new trusted SIM, the fill from the current SIM keeps the
 * page open with the SIM's IMSI; Save stores it and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SimChangeTest {
    private AppStart app;

    @After
    public void stop() {
        app.stop();
    }

    public static boolean isLocked() {
        return (Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult();
    }

    @Test
    public void untrustedSimLocksTheDeviceAndTellsTheTrustedContact() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            shadowOf(telephony).setSubscriberId("231010000000001");
            shadowOf(telephony).setDeviceId("356938035643809");
            app = AntitheftEnvironment.setUp();
            assertTrue((Boolean) CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_IS_CURRENT_SIM_TRUSTED).getResult());
            assertFalse(isLocked());
            // The page's SIM guard switch turns the guard off, and on again at once (the SIM is trusted).
            app.tapRow(R.id.antitheft_page_sim_guard);
            assertFalse(SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_ACTIVE_SIM_MATCHING));
            app.tapRow(R.id.antitheft_page_sim_guard);
            assertTrue(SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_ACTIVE_SIM_MATCHING));

            // Another SIM: the phone reports its service state again, as SimStateMonitor listens for.
            shadowOf(telephony).setSubscriberId("231020000000002");
            ServiceState serviceState = new ServiceState();
            serviceState.setState(ServiceState.STATE_IN_SERVICE);
            shadowOf(telephony).setServiceState(serviceState);

            assertTrue(isLocked());
            assertEquals(Integer.valueOf(2), CommandHelper.send(CmdCode.GET_LOCK_REASON).getResult());
            AppStart.waitFor(AntitheftEnvironment::hasSentSms);
            String deviceId = SettingsHelper.get(SettingKey.ENDPOINT_DEVICE_ID);
            assertTrue(AntitheftEnvironment.smsSent(AntitheftEnvironment.OWNER).endsWith(deviceId));
            assertEquals(SmsReplyType.DEVICE_LOST_OR_STOLEN.getReplyWithParams(deviceId), AntitheftEnvironment.smsSent(AntitheftEnvironment.OWNER));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void withoutASimTheGuardSwitchOpensAnEmptyTrustedSimAndStaysOff() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            shadowOf(telephony).setDeviceId("356938035643809");
            app = AntitheftEnvironment.setUp();
            shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
            // No SIM to load: the trusted SIM page opens to be filled in, as the list's Add does.
            app.tapRow(R.id.antitheft_page_sim_guard);
            assertTrue(app.activity().findViewById(R.id.trustedsim_new_imsi).isEnabled());
            app.type(R.id.trustedsim_new_name, "Work");
            app.type(R.id.trustedsim_new_imsi, "231010000000001");
            app.click("Save");
            assertEquals(Integer.valueOf(1), CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_COUNT_TRUSTED_SIMS).getResult());
            assertFalse(SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_ACTIVE_SIM_MATCHING));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void fillFromTheCurrentSimKeepsThePageOpenUntilSave() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            shadowOf(telephony).setSubscriberId("231010000000001");
            shadowOf(telephony).setDeviceId("356938035643809");
            app = AntitheftEnvironment.setUp();
            Integer trusted = CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_COUNT_TRUSTED_SIMS).getResult();
            AppStart.tap(app.activity().findViewById(R.id.antitheft_page_sim_guard).findViewById(R.id.menu_item_name));
            AntivirusStart.tapAction(app, CommonActionButtons.ADMIN_ADD_BUTTON);
            // No view on the page carries the fill's id, and its fragment has no click listener: the
            // fill's code comes to the page's controller as the bottom bar's buttons' codes do.
            View page = app.activity().findViewById(R.id.trustedsim_new_name);
            while (!(page.getTag(R.id.page_controller_tag) instanceof TrustedSimEditPageController)) {
                page = (View) page.getParent();
            }
            ((TrustedSimEditPageController) page.getTag(R.id.page_controller_tag)).onFragmentClick(R.id.loadCurrentSim);
            AppStart.idle();
            assertEquals("231010000000001", ((TextView) app.activity().findViewById(R.id.trustedsim_new_imsi)).getText().toString());
            app.click("Save");
            assertEquals(Integer.valueOf(trusted + 1), CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_COUNT_TRUSTED_SIMS).getResult());
            assertNull(app.activity().findViewById(R.id.trustedsim_new_imsi));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
