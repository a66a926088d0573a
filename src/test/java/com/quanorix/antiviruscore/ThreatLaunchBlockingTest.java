package com.quanorix.antiviruscore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antivirusgui.gui.antivirus.controllers.ThreatFoundController;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Launch blocking: with usage access given and "block apps with unresolved threats" turned on
 * in the advanced settings (it is off by default), an installed application that real-time
 * protection found infected stays an unresolved threat, and its coming to the front sends the
 * device home and shows the threat dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ThreatLaunchBlockingTest {
    public static final String INFECTED = "org.example.infected";

    @Test
    public void applicationWithAnUnresolvedThreatIsSentHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        AppStart app = AntivirusStart.setUp();
        AntivirusStart.openAntivirus(app);
        app.tapRow(R.id.menuAntivirusSettings);
        app.tapRow(R.id.menu_item_antivirus_settings_block_unresolved_threats);
        AntivirusStart.install(INFECTED);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + INFECTED)));
        AppStart.waitFor(() -> !((List<?>) CommandHelper.send(CmdCode.ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS).getResult()).isEmpty());
        AntivirusStart.startedActivities();

        // The user opens the application, and again every few seconds while it is not blocked (the
        // monitor, started once the threat is known, sees only what comes to the front after it
        // starts): the system records it coming to the front.
        List<Intent> started = new ArrayList<>();
        long[] nextOpen = {System.currentTimeMillis() + 3000};
        AppStart.waitFor(() -> {
            if (System.currentTimeMillis() >= nextOpen[0]) {
                shadowOf((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(INFECTED,
                        System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
                nextOpen[0] = System.currentTimeMillis() + 3000;
            }
            started.addAll(AntivirusStart.startedActivities());
            return started.size() >= 2;
        });
        assertTrue(started.toString(), started.stream().anyMatch(intent -> intent.hasCategory(Intent.CATEGORY_HOME)));
        assertTrue(started.stream().anyMatch(intent -> ThreatFoundController.class.equals(intent.getSerializableExtra("DETACHED_DIALOG_NAME"))));
    }
}
