/*
 * Buffers the paths of scanned files and sends a limited number of them to analytics each day.
 * onFileScanned resets its per-day state when the day number changes, then collects paths until
 * 200 are pending. At that point it sends the first 50 through logPath, which counts each send.
 */
package antivirus.status;

import app.files2.Entry;
import com.quanorix.framework.android.IAndroidApi;
import app.time.TimeSource;
import app.wizard.WizardLog;

import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import telemetry.AnalyticsEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Singleton
public final class OnAccessScanLog implements IAndroidApi {

    public static final Companion Companion = new Companion(null);
    public final TimeSource clock;
    public long lastDay;
    public int loggedCount;
    public final List<String> pendingPaths;

    /**
     * Creates the logger.
     *
     * @param clock time source used to detect day changes
     */
    @Inject
    public OnAccessScanLog(TimeSource clock) {
        this.clock = clock;
        this.pendingPaths = new ArrayList<>();
    }

    /**
     * Records an on-access scan for analytics, limiting how many entries are logged per day.
     */
    public final void onFileScanned(Entry entry) {
        // The day number is whole days since the epoch, e.g. 172,800,000 ms gives day 2.
        long currentDay = clock.getCurrentTimeMillis() / 86400000L;
        // A lastDay of 0 marks a fresh instance, so the first call always starts a new day.
        if (lastDay == 0L || currentDay > lastDay) {
            lastDay = currentDay;
            loggedCount = 0;
            pendingPaths.clear();
        }

        if (loggedCount == 0) {
            pendingPaths.add(entry.toString());
            // A full flush sends 50 paths and leaves loggedCount at 50, so no further path is sent
            // until the day changes.
            if (pendingPaths.size() >= 200) {
                List<String> visiblePaths = pendingPaths.subList(0, RangesKt.coerceAtMost(50, pendingPaths.size()));
                for (String path : visiblePaths) {
                    logPath(path);
                }
                pendingPaths.clear();
            }
        } else if (loggedCount < 50) {
            logPath(entry.toString());
        }
    }

    public final void logPath(String path) {
        WizardLog.newPageLog()
                .addParameter("path", path)
                .send(AnalyticsEvent.ANTIVIRUS_ON_ACCESS_SCAN);
        // onFileScanned reads this count to choose between buffering a path and sending it
        // directly.
        loggedCount++;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
