package com.quanorix.endpoint.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.entities.TrustedContact;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Job D8, SIM change detection (Android 9 and older, where the IMSI can be read; the test runs as
 * such a device): a SIM that is not in the trusted list locks the device and the trusted friend
 * gets an SMS; a trusted one does not.
 * The SIM guard is a premium feature.
 */
@RunWith(RobolectricTestRunner.class)
public class SimChangeTest {

    public static final String FRIEND = "+421900555666";

    public TelephonyManager m_telephonyManager;
    public int m_sdkInt;

    @Before
    public void setUp() {
        m_sdkInt = Build.VERSION.SDK_INT;
        // An Android 9 device: the IMSI can be read and the feature registers the SIM guard.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        m_telephonyManager = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(m_telephonyManager).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(m_telephonyManager).setSubscriberId("231010000000001");
    }

    public void start(boolean premium) {
        AntitheftEnvironment.start(premium);
        AntitheftEnvironment.setAdminPassword();
        CommandHelper.send(com.quanorix.endpoint.antitheft.core.common.CmdCode.ANTITHEFT_SET_ACTIVE, true);
        CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_ADD_CURRENT_SIM_AS_TRUSTED);
        CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_SET_SIM_MATCHING_ACTIVE, true);
    }

    /**
     * Another SIM is inserted: the phone reports its service state again, as SimStateMonitor
     * listens for.
     */
    public void insertSim(String imsi) {
        shadowOf(m_telephonyManager).setSubscriberId(imsi);
        ServiceState serviceState = new ServiceState();
        serviceState.setState(ServiceState.STATE_IN_SERVICE);
        shadowOf(m_telephonyManager).setServiceState(serviceState);
    }

    @After
    public void tearDown() {
        AntitheftEnvironment.stop();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", m_sdkInt);
    }

    public static boolean isLocked() {
        return (Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult();
    }

    @Test
    public void untrustedSimLocksTheDeviceAndAlertsTheTrustedFriend() throws InterruptedException {
        start(true);
        CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_ADD_ADMIN_CONTACT, new TrustedContact("Friend", List.of(FRIEND)));
        assertTrue((Boolean) CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_IS_CURRENT_SIM_TRUSTED).getResult());
        assertFalse(isLocked());

        insertSim("231020000000002");

        assertTrue(isLocked());
        assertEquals(Integer.valueOf(2), CommandHelper.send(CmdCode.GET_LOCK_REASON).getResult());
        AntitheftEnvironment.waitFor(AntitheftEnvironment::hasSentSms);
        String deviceId = SettingsHelper.get(SettingKey.ENDPOINT_DEVICE_ID);
        assertEquals("The SIM card in my device was changed. Device ID: " + deviceId, AntitheftEnvironment.takeSentSms(FRIEND));
        assertEquals(SmsReplyType.DEVICE_LOST_OR_STOLEN.getReplyWithParams(deviceId), AntitheftEnvironment.takeSentSms(FRIEND));
    }

    @Test
    public void withoutPremiumLicenceTheSimGuardDoesNotWatch() {
        start(false);

        insertSim("231020000000002");

        assertFalse(isLocked());
    }
}
