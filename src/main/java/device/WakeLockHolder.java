/*
 * Holds at most one partial wake lock, tagged with the given class's name, keeping the CPU
 * running. acquire and acquireFor create and take the lock only when none is stored; otherwise
 * they just log. release frees it and clears the field, so the next acquire builds a new lock.
 */
package device;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Context;
import android.os.PowerManager;


import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

public class WakeLockHolder {

    public final String lockTag;

    public PowerManager.WakeLock wakeLock;

    public WakeLockHolder(Class<?> settings) {
        wakeLock = null;
        lockTag = settings.getName();
    }

    public void acquire() {
        if (wakeLock == null) {
            PowerManager manager = (PowerManager) ApplicationComponents.getApplicationContext().getSystemService(Context.POWER_SERVICE);

            wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, lockTag);
            // Not reference counted, so one release frees the lock however many times it was
            // acquired.
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire();
        } else {
            Logger.asType(Type.VERBOSE).set(getClass()).log("6d985243b390c14f2f4888d0a0645d7fe0aa758d88ce72293ce2d7c7f697c286");
        }
    }

    public void acquireFor(long ms) {
        if (wakeLock == null) {
            PowerManager manager = (PowerManager) ApplicationComponents.getApplicationContext().getSystemService(Context.POWER_SERVICE);

            wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, lockTag);
            wakeLock.setReferenceCounted(false);
            // The timed lock frees itself after ms, but the field stays set, so later acquire
            // calls are skipped until release is called.
            wakeLock.acquire(ms);
        } else {
            Logger.asType(Type.VERBOSE).set(getClass()).log("6d985243b390c14f2f4888d0a0645d7fe0aa758d88ce72293ce2d7c7f697c286");
        }
    }

    public void release() {
        // isHeld guards the case where a timed lock already expired, since Android rejects
        // releasing a lock that is not held.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Cleared even when nothing was held, so acquire starts over.
        wakeLock = null;
    }
}
