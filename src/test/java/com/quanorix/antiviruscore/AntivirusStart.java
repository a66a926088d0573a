package com.quanorix.antiviruscore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.endpoint.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The antivirus jobs' start: the shared start ({@link AppStart#setUp()}) on a device whose storage
 * has its Download folder, until the first scan that the finished set-up runs is over; then the
 * Antivirus tile and its rows, or what the device does (files, packages, media, usage events).
 */
public final class AntivirusStart {
    public static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    private AntivirusStart() {
    }

    public static AppStart setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        AppStart app = AppStart.setUp();
        AppStart.waitFor(() -> app.find(app.activity().getString(R.string.tile_antivirus)) != null && !scanRunning());
        return app;
    }

    public static boolean scanRunning() {
        return (Boolean) com.quanorix.framework.commands.CommandHelper.send(com.quanorix.antiviruscore.common.CmdCode.ANTIVIRUS_IS_ODSCAN_IN_PROGRESS).getResult();
    }

    /** The user taps the Antivirus tile of the main menu. */
    public static void openAntivirus(AppStart app) {
        app.click(R.id.tile_antivirus);
    }

    /** Taps an action bar button of the page (the list's selection buttons among them). */
    public static void tapAction(AppStart app, ActionButton button) {
        View view = app.activity().getWindow().getDecorView().findViewWithTag(button);
        if (view == null || !view.isShown()) {
            throw new AssertionError("no action button " + button.getCode() + " shown on: " + app.texts());
        }
        View overlay = view.findViewById(R.id.read_only_overlay);
        AppStart.tap(view);
        if (overlay != null && overlay.getVisibility() == View.VISIBLE) {
            AppStart.enterPassword();
        }
    }

    /** Presses the shown text's row long (a list's selection mode). */
    public static void longPress(AppStart app, String text) {
        View view = app.find(text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown on: " + app.texts());
        }
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        AppStart.idle();
    }

    /** Lets the given time pass (wall clock and main looper), as between two steps of a user. */
    public static void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        AppStart.waitFor(() -> System.currentTimeMillis() >= end);
    }

    public static File write(File dir, String name, String content) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.US_ASCII));
        }
        return file;
    }

    /** An application with a launcher activity whose package holds the EICAR test string. */
    public static void install(String packageName) throws IOException {
        Application application = RuntimeEnvironment.getApplication();
        File apk = new File(application.getCacheDir(), packageName + ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/eicar.com"));
            zip.write(EICAR.getBytes(StandardCharsets.US_ASCII));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.nonLocalizedLabel = "Infected";
        shadowOf(application.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /**
     * A system broadcast to the receivers the manifest declares for it, as the system delivers
     * it: a new instance of each, its onReceive. (Robolectric registers a manifest receiver with
     * its actions only, so an intent with data, as MEDIA_MOUNTED's file: path, never matches it.)
     */
    public static void deliverToManifestReceivers(Intent intent) throws ReflectiveOperationException {
        Application application = RuntimeEnvironment.getApplication();
        for (ResolveInfo receiver : application.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(application, intent);
        }
    }

    public static List<Intent> startedActivities() {
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(intent);
        }
        return started;
    }
}
