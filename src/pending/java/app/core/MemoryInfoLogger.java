/*
 * Writes a verbose log entry with process heap figures from Runtime and device memory figures from
 * ActivityManager.MemoryInfo, each in megabytes. It does so when the module initialises, on every
 * periodic refresh and whenever an ON_TRIM_MEMORY event arrives.
 */
package app.core;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import com.quanorix.framework.components.ApplicationComponents;

import android.app.ActivityManager;
import android.content.Context;

import app.events3.EventKeys;

import com.quanorix.framework.commands.Handler;

import com.quanorix.commontools.utils.MemoryMonitorDebugMonitor;

import featuremodules.BaseModule;

public class MemoryInfoLogger extends BaseModule {

    @Override
    public void onInit() {
        super.onInit();
        logMemoryInfo();
    }

    @Override
    public void onPeriodicRefresh() {
        super.onPeriodicRefresh();
        logMemoryInfo();
    }

    public final ActivityManager getActivityManager() {
        return (ActivityManager) ApplicationComponents.getApplicationContext().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public final String formatTotalMemory(ActivityManager.MemoryInfo info) {
        return formatMegabytes(info.totalMem);
    }

    public static String formatMegabytes(long bytes) {
        // Divides by 1048576 (2^20) and keeps one decimal, e.g. 52428800 bytes gives "50.0".
        // String.format uses the default locale, so the separator may be a comma.
        return String.format("%.1f", bytes / 1048576.0f);
    }


    public final void logMemoryInfo(){
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        getActivityManager().getMemoryInfo(memInfo);

        String freeMemory = formatMegabytes(Runtime.getRuntime().freeMemory());
        // Allocated heap is total minus free, e.g. a 64 MB total with 16 MB free logs "48.0".
        String allocatedMemory = formatMegabytes(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
        String maxMemory = formatMegabytes(Runtime.getRuntime().maxMemory());
        String threshold = formatMegabytes(memInfo.threshold);
        String available = formatMegabytes(memInfo.availMem);
        String total = formatTotalMemory(memInfo);

        Logger.asType(Type.VERBOSE).set(MemoryMonitorDebugMonitor.class)
                .set("Free", freeMemory)
                .set("Allocated", allocatedMemory)
                .set("Max", maxMemory)
                .set("Threshold", threshold)
                .set("Available", available)
                .set("Total", total)
                .log("HI:");
    }

    @Handler(declaredIn = EventKeys.class, key = "ON_TRIM_MEMORY")
    public void onTrimMemory(int level) {
        // The trim level is logged on its own entry before the full memory snapshot follows.
        Logger.asType(Type.VERBOSE).set(MemoryMonitorDebugMonitor.class).set("Level", level).log("TM:");
        logMemoryInfo();
    }
}
