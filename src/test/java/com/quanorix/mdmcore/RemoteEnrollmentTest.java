package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;

import com.quanorix.commoncore.core.broadcast.BroadcastsServiceModule;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.ApplicationRestrictionChangeReceiver;
import com.quanorix.mdmcore.core.MdmRemoteEnrollmentModule;
import com.quanorix.mdmcore.core.settings.SettingKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * H3, enrolment by managed configuration: the company's device management pushes the enrolment
 * link and the device id; a change before the first setup restarts the app into its enrolment.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteEnrollmentTest {
    static final String LINK = "https://127.0.0.1:8443/enrollment";
    ShadowAlarmManager m_alarms;

    @Before
    public void setUp() {
        Bundle restrictions = new Bundle();
        restrictions.putString("enrollmentLink", LINK);
        restrictions.putString("deviceId", "device-17");
        RestrictionsManager restrictionsManager = (RestrictionsManager) RuntimeEnvironment.getApplication().getSystemService(Context.RESTRICTIONS_SERVICE);
        shadowOf(restrictionsManager).setApplicationRestrictions(restrictions);
        m_alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        // The main activity the start sets.
        GuiTools.initMainActivityType(Activity.class);
        MdmEnvironment.start(new MdmRemoteEnrollmentModule());
        // As EndpointFeaturesInitializer registers it.
        ServiceModulesManager.get(BroadcastsServiceModule.class).register(new ApplicationRestrictionChangeReceiver());
    }

    @After
    public void tearDown() {
        MdmEnvironment.stop();
    }

    /**
     * The app's restart: its main activity, set on the alarm service.
     */
    public Intent restart() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : m_alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).isActivityIntent()) {
                return shadowOf(alarm.operation).getSavedIntent();
            }
        }
        return null;
    }

    public void restrictionsChange() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));
        MdmEnvironment.idle();
    }

    @Test
    public void pushedLinkBecomesTheEnrolmentUrlAndAChangeRestartsIntoEnrolment() {
        assertEquals(LINK, SettingsHelper.get(SettingKey.MDM_ENROLLMENT_URL));
        assertEquals("device-17", SettingsHelper.get(com.quanorix.commoncore.core.settings.SettingKey.ENDPOINT_DEVICE_ID));

        restrictionsChange();

        assertEquals(Activity.class.getName(), restart().getComponent().getClassName());
    }

    @Test
    public void changeAfterTheFirstSetupRestartsNothing() {
        SettingsHelper.set(com.quanorix.commoncore.core.settings.SettingKey.STARTUP_WIZARD_COMPLETED, true);

        restrictionsChange();

        assertNull(restart());
    }
}
