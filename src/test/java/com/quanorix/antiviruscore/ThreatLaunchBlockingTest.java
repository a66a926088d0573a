package com.quanorix.antiviruscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antivirusgui.gui.antivirus.controllers.ThreatFoundController;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.commoncore.core.broadcast.PackageMonitorReceiver;
import com.quanorix.commongui.gui.DialogActivity;
import com.quanorix.endpoint.core.DeviceOwnerFeatureInitializer;
import com.quanorix.endpoint.core.EndpointAndroidApiInitializer;
import com.quanorix.endpoint.core.customizations.EndpointFeaturesInitializer;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * B6, launch blocking: an installed application that real-time protection found infected stays an
 * unresolved threat; with blocking of unresolved threats on, starting it sends the device home and
 * shows the threat dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreatLaunchBlockingTest {
    public static final String INFECTED = "org.example.infected";

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        install(INFECTED);
        // With what the application initializer loads before the feature list (the endpoint's Android
        // API and device-owner features) and the list's first feature, EndpointFeaturesInitializer.
        AntivirusStart.start(new EndpointAndroidApiInitializer(), new DeviceOwnerFeatureInitializer(), new EndpointFeaturesInitializer());
    }

    @After
    public void tearDown() {
        AntivirusStart.stop();
    }

    /** An application with a launcher activity whose package holds the EICAR test string. */
    public static void install(String packageName) throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), packageName + ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/eicar.com"));
            zip.write(OnDemandScanTest.EICAR.getBytes(StandardCharsets.US_ASCII));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.nonLocalizedLabel = "Infected";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    public static List<Intent> startedActivities() {
        List<Intent> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(intent);
        }
        return started;
    }

    @Test
    public void startingAnApplicationWithAnUnresolvedThreatSendsTheDeviceHomeAndShowsTheThreat() {
        // The system tells of the new package; real-time protection scans it.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + INFECTED));
        new PackageMonitorReceiver().onReceive(null, added, added.getAction());
        AntivirusStart.waitFor(() -> {
            List<FoundThreat> unresolved = ThreatResolutionTest.unresolved();
            return unresolved != null && unresolved.size() == 1 && INFECTED.equals(unresolved.get(0).getPackageName());
        });
        // The installed-applications inventory knows the application.
        AntivirusStart.waitFor(() -> CommandHelper.send(CmdCode.INSTALLED_APPS_GET_APP, INFECTED).getResult() != null);
        // The antivirus settings page's switch for blocking unresolved threats, turned on.
        SettingsHelper.set(AntivirusSettingKey.ANTIVIRUS_BLOCK_UNRESOLVED_THREATS, true);
        AntivirusStart.idle();
        startedActivities();

        CommandHelper.fireEvent(EventCode.APPLICATION_STARTED, new MonitoredApplication(INFECTED));

        // The device's home screen comes up over the application, and the threat dialog over it.
        List<Intent> started = new ArrayList<>();
        AntivirusStart.waitFor(() -> {
            started.addAll(startedActivities());
            return started.size() >= 2;
        });
        Intent home = null;
        Intent dialog = null;
        for (Intent intent : started) {
            if (intent.hasCategory(Intent.CATEGORY_HOME)) {
                home = intent;
            } else if (intent.getComponent() != null && DialogActivity.class.getName().equals(intent.getComponent().getClassName())) {
                dialog = intent;
            }
        }
        assertNotNull(home);
        assertEquals(ThreatFoundController.class, dialog.getSerializableExtra("DETACHED_DIALOG_NAME"));
    }
}
