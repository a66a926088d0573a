package app.usb;

import android.os.Build;
import android.os.Looper;

import diagnostics.DiagnosticLog;

public abstract class ThreadUtils {

    /**
     * Checks if app currently runs inside any thread which is not a main thread.
     * Always true when running under Robolectric.
     */
    public static boolean isBackgroundThread() {
        Looper mainLooper = Looper.getMainLooper();
        Thread mainThread = mainLooper.getThread();
        Thread currentThread = Thread.currentThread();
        // Any thread other than the main looper's thread returns true at once.
        if (mainThread != currentThread) {
            return true;
        }

        // On the main thread, this is true only when Build.FINGERPRINT is "robolectric". Under
        // Robolectric, this and isMainThread can then both be true.
        return "robolectric".equals(Build.FINGERPRINT);
    }

    /**
     * Main thread is always associated with the default looper thread which is associated with the application.
     *
     * @return return true if current thread is main thread, false otherwise
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Sleeps for the given time, logging an interruption instead of throwing.
     */
    public static void sleepQuietly(long sleepMillis) {
        try {
            // Thread.sleep clears the interrupt status when it throws, and nothing sets it again,
            // so the caller's thread no longer looks interrupted.
            Thread.sleep(sleepMillis);
        } catch (InterruptedException e) {
            DiagnosticLog.logException(ThreadUtils.class,
                    "9db05664119ddf8834b1c9375df451ca3ceb1b04b484ae70243d47e14bd73336",
                    e);
        }
    }

}
