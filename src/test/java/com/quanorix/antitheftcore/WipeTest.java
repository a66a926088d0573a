package com.quanorix.antitheftcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Environment;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.AntitheftEventCode;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.modules.ModuleAddress;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;

/**
 * Job D4, wipe and factory reset: the reset goes to DevicePolicyManager.wipeData through the
 * device admin; a full wipe deletes the user's files, reports WIPE_FINISHED and schedules the
 * factory reset that follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class WipeTest {

    public static class WipeListener implements ICoreModule {
        public int m_wipesFinished;

        @Override
        public ModuleAddress getModuleAddress() {
            return null;
        }

        @Handler(declaredIn = AntitheftEventCode.class, key = "WIPE_FINISHED")
        public void onWipeFinished() {
            m_wipesFinished++;
        }
    }

    public WipeListener m_listener = new WipeListener();
    public DevicePolicyManager m_devicePolicyManager;

    @Before
    public void setUp() {
        AntitheftEnvironment.startFeature(m_listener);
        m_devicePolicyManager = (DevicePolicyManager) RuntimeEnvironment.getApplication().getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(m_devicePolicyManager).setActiveAdmin(new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class));
    }

    @After
    public void tearDown() {
        AntitheftEnvironment.stop();
    }

    @Test
    public void factoryResetWipesTheDeviceThroughTheDeviceAdmin() throws InterruptedException {
        CommandHelper.send(AntitheftCoreCmdCode.WIPE_PERFORM_FACTORY_RESET_IMMEDIATELY);

        AntitheftEnvironment.waitFor(() -> shadowOf(m_devicePolicyManager).getWipeCalledTimes() == 1);
    }

    @Test
    public void fullWipeDeletesTheFilesAndSchedulesTheFactoryReset() throws InterruptedException, IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photos = new File(Environment.getExternalStorageDirectory(), "DCIM");
        assertTrue(photos.mkdirs());
        File photo = new File(photos, "photo.jpg");
        assertTrue(photo.createNewFile());

        CommandHelper.send(AntitheftCoreCmdCode.WIPE_PERFORM_FULL_WIPE);

        AntitheftEnvironment.waitFor(() -> m_listener.m_wipesFinished == 1);
        assertFalse(photo.exists());
        assertFalse(photos.exists());
        assertEquals(Integer.valueOf(0), SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_WIPE_STATE));
        assertTrue(SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_WIPE_PERFORM_FACTORY_RESET_AFTER_WIPE));
        assertEquals(AntitheftEventCode.FACTORY_RESET_DELAY_ELAPSED,
                ServiceModulesManager.get(SchedulerServiceModule.class).m_scheduledCommands.getFirst().m_command.getCode());
    }
}
