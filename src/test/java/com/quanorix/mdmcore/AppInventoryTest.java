package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * App inventory: the console asks for the installed applications and gets the device's list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AppInventoryTest {
    @After
    public void tearDown() {
        MdmEnvironment.s_server.stop();
    }

    @Test
    public void inventoryTaskReportsTheInstalledPackages() throws Exception {
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.versionName = "2.1";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.sourceDir = "/data/app/notes.apk";
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(notes);
        // Its launcher activity, by which the app lists installed applications.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = notes.packageName;
        launcher.activityInfo.name = "com.example.notes.Main";
        launcher.activityInfo.applicationInfo = notes.applicationInfo;
        packageManager.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        MdmEnvironment.setUp();

        assertEquals("Acknowledged", MdmEnvironment.runTask("InstalledApplicationList", null).getString("Status"));

        AppStart.waitFor(() -> !MdmEnvironment.s_server.received("Status", "ApplicationLog").isEmpty());
        List<MdmMessageObjectDict> reports = MdmEnvironment.s_server.received("Status", "ApplicationLog");
        List<String> packages = new ArrayList<>();
        for (MdmMessageObject application : reports.get(reports.size() - 1).getArray("Data").getObjects()) {
            packages.add(((MdmMessageObjectDict) application).getString("Identifier"));
        }
        assertTrue(packages.toString(), packages.contains("com.example.notes"));
    }
}
