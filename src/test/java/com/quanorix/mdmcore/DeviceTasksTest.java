package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.common.entities.LocationType;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageSimpleObject.MdmSimpleObjectType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Remote device tasks: once the admin has set the admin password (Settings), the console
 * locks and unlocks the device, is told it can't restart it (the app is not device owner); it
 * asks where the device is, and the device answers with the position its GPS finds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DeviceTasksTest {
    @After
    public void tearDown() {
        MdmEnvironment.s_server.stop();
    }

    @Test
    public void consoleLocksUnlocksAndLocatesTheDevice() throws Exception {
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppStart app = MdmEnvironment.setUp();
        app.click(R.id.tile_settings);
        app.click(R.id.menu_item_advanced);
        app.click(R.id.menu_item_admin_password);
        app.type(R.id.password, AppStart.PASSWORD);
        app.type(R.id.password_confirm, AppStart.PASSWORD);
        app.click(R.id.button_right);   // Save

        assertEquals("Acknowledged", MdmEnvironment.runTask("DeviceLock", null).getString("Status"));
        assertTrue((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());
        assertEquals("Acknowledged", MdmEnvironment.runTask("Unlock", null).getString("Status"));
        assertFalse((Boolean) CommandHelper.send(CmdCode.DEVICE_LOCK_IS_LOCKED).getResult());
        assertEquals("Error", MdmEnvironment.runTask("RestartDevice", null).getString("Status"));   // not device owner

        String task = MdmEnvironment.s_server.queueCommand("DeviceLocation", null);
        MdmEnvironment.push();
        AppStart.waitFor(() -> MdmEnvironment.s_server.received("CommandUUID", task).size() == 1);
        assertNull(MdmEnvironment.result(task));
        AppStart.idle();
        Thread.sleep(LocationType.QUICK.getMinRequestDuration() + 100);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1486);
        fix.setLongitude(17.1077);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);

        AppStart.waitFor(() -> MdmEnvironment.result(task) != null);
        assertEquals("Acknowledged", MdmEnvironment.result(task).getString("Status"));
        AppStart.waitFor(() -> !MdmEnvironment.s_server.received("Status", "DeviceLocation").isEmpty());
        MdmMessageObjectDict location = MdmEnvironment.s_server.received("Status", "DeviceLocation").get(0).getDictionary("Data");
        assertEquals(48.1486, Double.parseDouble(location.getSimpleObject("Latitude", MdmSimpleObjectType.REAL).getValue()), 1e-4);
    }
}
