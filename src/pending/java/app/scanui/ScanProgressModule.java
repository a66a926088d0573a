/*
 * Turns on-demand scan progress events into an information notification with id 10, drawn by a
 * StatusFragment. The progress handler and the replay in attach share eventCounter, which thins
 * out redraws. Each shown update passes the session name, count, finished flag and screen-on state
 * to the presenter, then notifies the listener.
 */
package app.scanui;

import com.quanorix.framework.components.ApplicationComponents;

import com.quanorix.commongui.gui.common.controllers.GuiModuleLookup;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.framework.commands.Handler;

import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusStateKeys;
import app.base3.BusListenerBase;
import app.notify2.NotificationController;
import app.notify2.NotificationData;
import app.scan7.ScanSession;
import app.ui4.StatusFragment;
import device2.DeviceStateChecker;
import com.quanorix.framework.commands.CommandHelper;

public class ScanProgressModule extends BusListenerBase {
    public int eventCounter;

    public final StatusFragment getPresenter() {
        // The cast holds because createNotification returns a StatusFragment.
        return (StatusFragment) getNotification();
    }

    private boolean isProtectionEnabled() {
        DeviceStateChecker ds = (DeviceStateChecker) ApplicationComponents.getAndroidApi(DeviceStateChecker.class);
        // Returns the screen-on state reported by DeviceStateChecker.
        return ds.isScreenOn();
    }

    // Shows every fifth progress update, and always the final one
    @Handler(declaredIn = AntivirusStateKeys.class, key = "ANTIVIRUS_ODSCAN_SCAN_PROGRESS_CHANGED")
    public void onScanProgressChanged(ScanSession session) {
        // The counter advances only for unfinished sessions, because || skips the increment once
        // getFinished is true. Starting from zero, the 1st, 6th and 11th unfinished events are
        // shown.
        if (session.getFinished() || eventCounter++ % 5 == 0) {
            getPresenter().showStatus(session.getName(), session.getCount(), session.getFinished(), isProtectionEnabled());
            notifyListener(true);
        }

    }

    @Override
    public NotificationData createNotification() {
        return new StatusFragment();
    }

    @Override
    public NotificationCategory getCategory() {
        return NotificationCategory.INFORMATION;
    }

    @Override
    public int getNotificationId() {
        return 10;
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return GuiModuleNavigationPath.create(GuiModuleLookup.ModuleId.ANTIVIRUS);
    }

    /**
     * Replays the current progress on attach, so the notification is filled before the next event.
     * This also counts toward the every-fifth rule.
     */
    @Override
    public void attach(NotificationController controller) {
        super.attach(controller);
        // super.attach runs first, so the controller is set before the replay. A null session
        // means there is nothing to replay.
        ScanSession session = (ScanSession) CommandHelper.send(AntivirusRequestKeys.odScanFullProgress).getResult();
        if (session != null) {
            onScanProgressChanged(session);
        }

    }
}
