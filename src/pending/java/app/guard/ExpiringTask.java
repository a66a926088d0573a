/*
 * Wraps a Runner so that it repeats on the HandlerDispatcher every delayMillis until an optional
 * timeout passes. The clock starts at the first run, and elapsed time comes from the TimeSource
 * component. The scheduled flag keeps further posts from being made while one is pending. Once
 * expired, finished stays true, so the delegate stops running and no more posts are made.
 */
package app.guard;

import app.scheduler.HandlerDispatcher;
import app.time.TimeSource;
import com.quanorix.framework.environment.IEnvironmentInjector;
import tasks.Runner;

public class ExpiringTask implements Runner, IEnvironmentInjector {
    public final Runner delegate;
    public final int delayMillis;
    public boolean finished;
    public boolean scheduled;
    public long startTime;
    public long timeoutMillis;

    public ExpiringTask(Runner runner, int delayMillis) {
        this.delegate = runner;
        this.delayMillis = delayMillis;
        this.timeoutMillis = 0L;
    }

    private long currentTime() {
        return ((TimeSource) getComponent(TimeSource.class)).getCurrentTimeMillis();
    }

    // A timeout of zero means the task never expires.
    public final boolean isExpired() {
        // For example, with timeout 5000 and startTime 1000, the task expires at time 6001
        // (elapsed 5001 exceeds 5000) but not at exactly 6000.
        return this.timeoutMillis != 0 && currentTime() - this.startTime > this.timeoutMillis;
    }

    @Override
    public void run() {
        // Cleared first so that the reschedule at the end can post again.
        this.scheduled = false;
        if (this.startTime == 0) {
            this.startTime = currentTime();
        }
        if (isExpired()) {
            expire();
        }
        if (!this.finished) {
            this.delegate.run();
        }
        reschedule();
    }

    public void reschedule() {
        scheduleAfter(this.delayMillis);
    }

    public void scheduleAfter(long delayMillis) {
        if (this.finished || this.scheduled) {
            return;
        }
        this.scheduled = true;
        HandlerDispatcher.getInstance().postDelayedInternal(this, delayMillis, true);
    }

    /**
     * Clearing startTime and removing pending callbacks stops the cycle, and finished makes later
     * scheduleAfter calls return at once.
     */
    public void expire() {
        this.finished = true;
        this.startTime = 0L;
        this.scheduled = false;
        HandlerDispatcher.getInstance().removeCallbacks(this);
    }

    public ExpiringTask(Runner runner, int delayMillis, long timeoutMillis) {
        this.delegate = runner;
        this.delayMillis = delayMillis;
        this.timeoutMillis = timeoutMillis;
    }
}
