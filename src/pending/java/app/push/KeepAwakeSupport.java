/*
 * Component that forces the Wi-Fi enabled setting on through SystemSettings and later puts back
 * the earlier value. It also signals a SignalLock each time it is told it became visible.
 */
package app.push;

import app.dispatch2.CompositeHandler;

import app.inject2.ActiveComponent;

import app.tasks.SignalLock;

import com.quanorix.framework.environment.IEnvironmentInjector;

import device2.SystemSettings;

/**
 * Forces the setting on and restores the value it had before once released.
 */
public class KeepAwakeSupport extends ActiveComponent implements CompositeHandler, IEnvironmentInjector {

    public int activeCount = 0;
    public final Object lock = new Object();
    public final SignalLock tracker = new SignalLock();
    public boolean stateSaved;
    public boolean savedKeepAwake;

    public void acquireKeepAwake() {
        // Only the first acquire after a release records the state, so repeated acquires keep the
        // original value instead of the forced true.
        if (!stateSaved) {
            savedKeepAwake = SystemSettings.isWifiEnabled();
            stateSaved = true;
        }
        SystemSettings.applyWifiEnabled(true);
    }

    public void releaseKeepAwake() {
        // With no saved state, release does nothing, so a release without an earlier acquire
        // leaves the setting alone.
        if (stateSaved) {
            SystemSettings.applyWifiEnabled(savedKeepAwake);
            stateSaved = false;
        }
    }

    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            tracker.signal();
        }
    }

}
