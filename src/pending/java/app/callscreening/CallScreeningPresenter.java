/*
 * Counts blocked calls, keeping the total in settings under COUNT_KEY and mirroring it in a
 * ValueSubject. getCurrentCount, asObservable and resetCount each create that subject on demand,
 * seeded from the stored count. From then on, each controller event bumps the stored count and
 * emits it. resetCount records the current time under LAST_RESET_KEY and zeroes the count.
 */
package app.callscreening;

import call.blocking.BlockTarget;

import app.callblock.CallBlockController;

import device2.RoleChecker;

import screening.CallScreeningKeys;

import services.CallStatistics;

import com.quanorix.framework.settings.SettingsServiceModule;

import streams.EventStream;

import subjects.ValueSubject;

import app.time.TimeSource;

public class CallScreeningPresenter implements CallStatistics {
    public ValueSubject stateSubject;
    public final CallBlockController callBlockController;
    public final SettingsServiceModule settings;
    public final RoleChecker roleChecker;
    public final TimeSource timeSource;

    public CallScreeningPresenter(CallBlockController callBlockController, SettingsServiceModule settings, RoleChecker roleChecker, TimeSource timeSource) {
        this.callBlockController = callBlockController;
        this.settings = settings;
        this.roleChecker = roleChecker;
        this.timeSource = timeSource;
    }

    public int getCurrentCount() {
        ensureSubject();
        // Reads the subject, not settings; the two agree because each write of COUNT_KEY in this
        // class is followed by onNext with the same number.
        return ((Integer) this.stateSubject.getValue()).intValue();
    }

    public EventStream asObservable() {
        ensureSubject();
        return this.stateSubject;
    }

    public long getLastResetTime() {
        return ((Long) this.settings.get(CallScreeningKeys.LAST_RESET_KEY)).longValue();
    }

    // Creates the count subject on first use and starts counting blocked-call events.
    public final void ensureSubject() {
        // The null check limits this to one subscription per presenter, so each event is counted
        // once.
        if (this.stateSubject == null) {
            this.stateSubject = ValueSubject.create((Integer) this.settings.get(CallScreeningKeys.COUNT_KEY));
            this.callBlockController.getEvents().subscribe(event -> incrementCount((BlockTarget) event));
        }
    }

    public boolean isCallScreeningSupported() {
        return this.roleChecker.isRoleHeld("android.app.role.CALL_SCREENING");
    }

    public final void incrementCount(BlockTarget blockTarget) {
        // Increments the stored value, not the subject's: a stored 5 becomes 6, which is written
        // back and then emitted.
        int intValue = ((Integer) this.settings.get(CallScreeningKeys.COUNT_KEY)).intValue() + 1;
        this.settings.write(CallScreeningKeys.COUNT_KEY, intValue);
        this.stateSubject.onNext(Integer.valueOf(intValue));
    }

    public void resetCount() {
        // Settings are zeroed before ensureSubject, so a subject created here starts at 0 and then
        // receives 0 again through onNext.
        this.settings.write(CallScreeningKeys.LAST_RESET_KEY, this.timeSource.getCurrentTimeMillis());
        Integer zero = 0;
        this.settings.write(CallScreeningKeys.COUNT_KEY, zero);
        ensureSubject();
        this.stateSubject.onNext(zero);
    }
}
