/*
 * A scan-progress notification that refreshes its own arguments from the latest reported scan
 * state. While started, a timer built with a 780 delay calls publishProgress. That method takes
 * whatever setPendingResult last stored and writes its count, name and icon flag into the dialog
 * arguments. The synchronized hand-off lets results be set from a thread other than the timer's.
 */
package scan;

import android.os.Bundle;

import app.alert.AlertLevel;
import app.dialog.ArgumentDialog;
import app.guard.ExpiringTask;
import app.scan7.ScanSession;
import device2.DeviceStateChecker;

/**
 * Notification informing about the progress of an on-demand scan.
 */
public class OnDemandScanNotification extends ArgumentDialog {

    public final int ANIMATION_DELAY = 780;

    public ExpiringTask animationTimer;

    public DeviceStateChecker powerState;

    public ScanSession pendingScanResult;

    public OnDemandScanNotification(DeviceStateChecker powerSaver) {
        super("ON_DEMAND_SCAN_NOTIFICATION");

        powerState = powerSaver;

        setCallback(AlertLevel.INFORMATION);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The null check keeps a single timer even if onStart runs again without an onStop in
        // between.
        if (animationTimer == null) {
            animationTimer = new ExpiringTask(this::publishProgress, ANIMATION_DELAY);
            animationTimer.reschedule();
        }
    }

    @Override
    public void onStop() {
        // The timer is expired and cleared before the base stop, so a later onStart creates a
        // fresh one.
        if (animationTimer != null) {
            animationTimer.expire();
            animationTimer = null;
        }

        super.onStop();
    }

    /**
     * Only the latest result is kept; one that has not been published yet is overwritten.
     */
    public synchronized void setPendingResult(ScanSession result) {
        this.pendingScanResult = result;
    }

    /**
     * Take-and-clear means each result is published once; with nothing new, publishProgress leaves
     * the arguments as they were.
     */
    public final synchronized ScanSession takePendingResult() {
        ScanSession scanResult = this.pendingScanResult;
        this.pendingScanResult = null;
        return scanResult;
    }

    public final boolean isAnimatedIconSupported() {
        // The animated icon is offered only while the keyguard is not locked.
        return !powerState.isKeyguardLocked();
    }

    public final void publishProgress() {
        ScanSession scanResult = takePendingResult();

        if (scanResult != null) {
            Bundle args = new Bundle();

            args.putInt("PROGRESS", scanResult.getCount());
            args.putString("CURRENT_OBJECT", scanResult.getName());
            args.putBoolean("IS_ANIMATED_ICON_SUPPORTED", isAnimatedIconSupported());

            setArguments(args);
        }
    }
}
