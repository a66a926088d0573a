package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Pair;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.antitheftcore.common.GuiCmdCode;
import com.quanorix.antitheftcore.core.modules.WipeModule;
import com.quanorix.antitheftcore.modules.EndpointAntitheftModule;
import com.quanorix.commoncore.common.entities.LocationType;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.endpoint.antitheft.core.modules.EndpointDeviceLocationModule;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageSimpleObject.MdmSimpleObjectType;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;
import com.quanorix.mdmcore.core.settings.SettingKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ManagementServer;

/**
 * H5, remote device tasks: the console's message, lock, unlock, wipe and locate tasks go through
 * the anti-theft modules and their outcome goes back to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTasksTest {

    public static class MessageDialog extends ModuleBase {
        public Pair<String, String> m_shown;

        @Handler(declaredIn = GuiCmdCode.class, key = "SHOW_CUSTOM_MESSAGE_DIALOG")
        public void show(Pair<String, String> message) {
            m_shown = message;
        }
    }

    ManagementServer m_server;
    MessageDialog m_dialog = new MessageDialog();
    LocationManager m_locationManager;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        m_locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(m_locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        m_server = new ManagementServer();
        MdmEnvironment.start(new EndpointAntitheftModule(), new WipeModule(), new EndpointDeviceLocationModule(), m_dialog);
        MdmEnvironment.enroll(m_server);
    }

    @After
    public void tearDown() {
        MdmEnvironment.stop();
        m_server.stop();
    }

    @Test
    public void messageTaskShowsTheConsolesMessage() throws Exception {
        MdmMessageObjectDict result = MdmEnvironment.runTask(m_server, "Message",
                new MdmMessageObjectDict().addStringProperty("Title", "IT desk").addStringProperty("Text", "Please call us"));

        assertEquals("Acknowledged", result.getString("Status"));
        assertEquals("IT desk", m_dialog.m_shown.first);
        assertEquals("Please call us", m_dialog.m_shown.second);
    }

    @Test
    public void lockWithoutAnAdminPasswordIsReportedAsAnError() throws Exception {
        MdmMessageObjectDict result = MdmEnvironment.runTask(m_server, "DeviceLock", null);

        assertEquals("Error", result.getString("Status"));
        MdmMessageObjectDict error = (MdmMessageObjectDict) result.getArray("ErrorChain").getObjects().get(0);
        assertEquals(TranslatorConstants.PROTECTION_STATUS_ADMIN_PASSWORD_NOT_SET, error.getInteger("EraErrorTextId").intValue());
        assertFalse((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());
    }

    @Test
    public void unlockTaskUnlocksTheLockedDevice() throws Exception {
        AntitheftEnvironment.setAdminPassword();
        MdmEnvironment.runTask(m_server, "DeviceLock", null);
        assertTrue((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());

        assertEquals("Acknowledged", MdmEnvironment.runTask(m_server, "Unlock", null).getString("Status"));
        assertFalse((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());
    }

    @Test
    public void wipeIsAcknowledgedOnceTheWipeHasFinished() throws Exception {
        String task = m_server.queueCommand("EnterpriseWipe", null);
        CommandHelper.send(com.quanorix.mdmcore.core.common.MdmCmdCode.MDM_CHECK_SERVER_ACTIONS);

        MdmEnvironment.waitFor(() -> MdmEnvironment.result(m_server, task) != null);
        assertEquals("Acknowledged", MdmEnvironment.result(m_server, task).getString("Status"));
        // The wipe ran while the task was kept; once reported, it is dropped.
        assertTrue(SettingsHelper.getList(SettingKey.MDM_ANTITHEFT_RUNNING_SERVER_TASKS).isEmpty());
    }

    @Test
    public void locateTaskSendsTheDevicesPosition() throws Exception {
        String task = m_server.queueCommand("DeviceLocation", null);
        CommandHelper.send(com.quanorix.mdmcore.core.common.MdmCmdCode.MDM_CHECK_SERVER_ACTIONS);
        MdmEnvironment.waitFor(() -> m_server.received("CommandUUID", task).size() == 1);
        assertNull(MdmEnvironment.result(m_server, task));

        MdmEnvironment.idle();
        Thread.sleep(LocationType.QUICK.getMinRequestDuration() + 100);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1486);
        fix.setLongitude(17.1077);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(m_locationManager).simulateLocation(fix);

        MdmEnvironment.waitFor(() -> MdmEnvironment.result(m_server, task) != null);
        assertEquals("Acknowledged", MdmEnvironment.result(m_server, task).getString("Status"));
        MdmEnvironment.waitFor(() -> !m_server.received("Status", "DeviceLocation").isEmpty());
        MdmMessageObjectDict location = m_server.received("Status", "DeviceLocation").get(0).getDictionary("Data");
        assertNotNull(location);
        assertEquals(48.1486, Double.parseDouble(location.getSimpleObject("Latitude", MdmSimpleObjectType.REAL).getValue()), 1e-4);
    }
}
