/*
 * Enforces escalating password lockouts. Each incorrect-password event increments failedAttempts,
 * and the third one stamps lockoutStart, which starts a lockout of lockoutPeriods[lockoutLevel]
 * milliseconds during which further failures are ignored. The first failure after that lockout
 * expires raises lockoutLevel and clears the counters, so three more failures bring a longer
 * lockout. Correct fingerprint or security passwords set the level back to 0 and clear the
 * counters.
 */
package app.security2;

import com.quanorix.framework.commands.Handler;

import app.events3.DeviceLockRequestKeys;
import app.events3.EventKeys;
import app.modules.ModuleHandlers;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.components.ApplicationComponents;

public class PasswordLockoutManager extends ModuleHandlers {
    // Lockout durations in milliseconds, indexed by lockout level; the last one is used beyond the end.
    public static final int[] lockoutPeriods = {30000, 60000, 120000, 240000, 300000, 600000};
    public int failedAttempts = 0;
    public long lockoutStart = 0L;
    public int lockoutLevel = 0;

    /**
     * Leaves lockoutLevel untouched, so the correct-password handlers set it to 0 themselves
     * before calling this.
     */
    public final void reset() {
        this.failedAttempts = 0;
        this.lockoutStart = 0L;
    }

    public final long elapsedSince(long timestamp) {
        return timestamp - this.lockoutStart;
    }

    /**
     * Returns the lockout time left in milliseconds, or 0 when not locked out; e.g. at level 1
     * (60000) with 15000 elapsed it returns 45000.
     */
    @Handler(declaredIn = DeviceLockRequestKeys.class, key = "DEVICE_PASSWORD_GET_WAIT_PERIOD")
    public int getPasswordWaitPeriod() {
        long now = ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds();
        long wait = 0;
        if (isLockedOut(now)) {
            wait = getLockoutPeriod() - elapsedSince(now);
        }
        return (int) wait;
    }

    public final int getLockoutPeriod() {
        int[] arr = lockoutPeriods;
        int max = arr[arr.length - 1];
        // A level past the end of the table, e.g. 9, falls back to the last entry, 600000.
        return lockoutLevel < arr.length ? arr[lockoutLevel] : max;
    }

    @Handler(declaredIn = EventKeys.class, key = "CORRECT_FINGERPRINT_PASSWORD")
    public void onCorrectFingerprintPassword() {
        lockoutLevel = 0;
        reset();
    }

    @Handler(declaredIn = EventKeys.class, key = "CORRECT_SECURITY_PASSWORD")
    public void onCorrectSecurityPassword() {
        lockoutLevel = 0;
        reset();
    }

    @Handler(declaredIn = EventKeys.class, key = "INCORRECT_FINGERPRINT_LOCKOUT")
    public void onIncorrectFingerprintLockout() {
        // With the counter forced to the limit, the call below reaches 4 attempts and starts a
        // lockout at once when no earlier lockout is recorded.
        failedAttempts = 3;
        onIncorrectSecurityPassword();
    }

    @Handler(declaredIn = EventKeys.class, key = "INCORRECT_SECURITY_PASSWORD")
    public void onIncorrectSecurityPassword() {
        long now = ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds();
        if (!isLockedOut(now)) {
            // A previous lockout has expired: move to the next, longer lockout level.
            if (!isNoLockoutActive()) {
                escalateLockout();
            }
            // The third failure stamps lockoutStart below, after which isLockedOut makes this
            // method do nothing until the period has passed.
            failedAttempts++;
            if (hasReachedAttemptLimit()) {
                lockoutStart = now;
            }
        }
    }

    public final boolean hasReachedAttemptLimit() {
        return failedAttempts >= 3;
    }

    public final boolean isLockedOut(long timestamp) {
        return lockoutStart != 0 && elapsedSince(timestamp) < getLockoutPeriod();
    }

    public final void escalateLockout() {
        lockoutLevel++;
        reset();
    }

    public final boolean isNoLockoutActive() {
        return lockoutStart == 0;
    }
}
