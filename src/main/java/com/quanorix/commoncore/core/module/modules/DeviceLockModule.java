package com.quanorix.commoncore.core.module.modules;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.GuiCmdCode;
import com.quanorix.commoncore.core.helpers.IntentServicesHelper;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.utils.DeviceLockDebugMonitor;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.Ints;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Module responsible for locking/unlocking the device.
 */
public class DeviceLockModule extends ModuleBase {

    /**
     * These activity class names are handed to each new DeviceLockStatusMonitor.
     */
    public List<String> m_lockActivities =
            Arrays.asList("com.quanorix.commongui.gui.LockSupportActivity",
                    "com.quanorix.commongui.gui.SimpleLockActivity");

    /**
     * Non-null exactly while a lock is active. isLocked relies on this, and removeLockGui clears
     * it.
     */
    public DeviceLockStatusMonitor m_monitor;

    @Handler(declaredIn = GuiCmdCode.class, key = "GET_LOCK_REASON")
    private Integer getLockState() {
        return getProvider(SettingsProvider.class).get(SettingKey.DEVICE_LOCK_STATE);
    }

    @Handler(declaredIn = CmdCode.class, key = "DEVICE_LOCK_CALL")
    private void startCall(String phone) {
        // Each call path shows the lock support page on API 22 and newer, then lifts the lock
        // temporarily before the call starts.
        refreshLockSupportForTemporaryUnlock();
        deviceTemporaryUnlock();
        getProvider(CommandProvider.class).send(GuiCmdCode.CALL_NUMBER_DIRECT, phone);
    }

    /**
     * Used to start system emergency call.
     */
    @Handler(declaredIn = CmdCode.class, key = "DEVICE_LOCK_EMERGENCY_CALL")
    private void startEmergencyCall() {
        refreshLockSupportForTemporaryUnlock();
        deviceTemporaryUnlock();
        IntentServicesHelper.startActionActivity("com.android.phone.EmergencyDialer.DIAL", null);

    }

    @Handler(declaredIn = CmdCode.class, key = "DEVICE_LOCK_TRUSTED_CONTACT_CALL")
    private void startTrustedContactCall(String phone) {
        refreshLockSupportForTemporaryUnlock();
        deviceTemporaryUnlock();
        getProvider(CommandProvider.class).send(GuiCmdCode.CALL_NUMBER_DIRECT, phone);
        // Notify that a trusted contact was called
        getProvider(CommandProvider.class).postEvent(EventCode.DEVICE_LOCK_TRUSTED_FRIEND_CALLED,
                phone);
    }

    public final void deviceTemporaryUnlock() {
        deviceTemporaryUnlock(true);
    }

    public final int getActiveLockReason() {
        // The value -1 means nothing was read yet. A missing file, an unparsable value or a
        // negative number all fall back to the settings value.
        int activeLockReason = -1;
        // First attempt to read saved lock reason from file.
        File lockStateSetting = getLockStateSettingFile();
        if (lockStateSetting.exists()) {
            activeLockReason = Ints.fromString(Tools.readTextFile(lockStateSetting.getAbsolutePath()), -1);

            Logger.verbose(DeviceLockModule.class,
                    "showLockGuiIfNeeded() using last lock from file: ", activeLockReason);
        }
        // If lock state read from file fail, read setting from storage.
        if (activeLockReason < 0) {
            activeLockReason = getProvider(SettingsProvider.class).get(SettingKey.DEVICE_LOCK_STATE);

            Logger.verbose(DeviceLockModule.class,
                    "showLockGuiIfNeeded() using last lock from settings: ", activeLockReason);
        }

        return activeLockReason;
    }

    @Handler(declaredIn = CmdCode.class, key = "DEVICE_LOCK_GET_CUSTOM_MESSAGE")
    public String getCustomMessage() {
        return getProvider(SettingsProvider.class).get(SettingKey.DEVICE_LOCK_USER_MESSAGE);
    }

    public File getLockStateSettingFile() {
        Storage storage = ApplicationComponents.getAndroidApi(Storage.class);
        String filesDir = Storage.getApplicationFilesDir();
        // This file mirrors DEVICE_LOCK_STATE: setLockState writes it for non-zero states and
        // deletes it for 0.
        return new File(filesDir, "lck.conf");
    }

    /**
     * Locks the device.
     *
     * @param reason the reason of lock
     * @return true if the lock action succeeded, false otherwise
     */
    @Handler(declaredIn = CmdCode.class, key = "DEVICE_LOCK_LOCK")
    public boolean handleLockCommand(Integer reason) {
        getProvider(DebugEventsProvider.class)
                .logDebugEvent(DeviceLockDebugMonitor.class, "LORQ:", reason);
        return lockDevice(reason, true);
    }

    @Handler(declaredIn = CmdCode.class, key = "DEVICE_LOCK_REVOKE_TEMPORARY")
    public void handleRevokeTemporaryUnlockCommand() {
        deviceTemporaryUnlock(false);
    }

    /**
     * Unlocks the device
     *
     * @param lockReason your current lock reason
     * @return true if the unlocking succeeded, otherwise false
     */
    @Handler(declaredIn = CmdCode.class, key = "DEVICE_LOCK_CANCEL_LOCK_FOR_REASON")
    public boolean handleUnlockForReasonCommand(Integer lockReason) {
        boolean result = false; // the unlock is refused by default

        // unlock if we are currently locked for 'reason'
        if (getLockState() == lockReason) {
            unlock();
            result = true;
        }

        return result;
    }

    /**
     * @return true if the device is locked, otherwise false
     */
    @Handler(declaredIn = CmdCode.class, key = "DEVICE_LOCK_IS_LOCKED")
    public boolean isLocked() {
        // Reflects only whether a monitor exists, not the stored lock state.
        return m_monitor != null;
    }

    public boolean isUnlockAuthorizationEnabled() {
        return getProvider(CommandProvider.class)
                .send(AuthorizationCmdCode.AUTHORIZATION_IS_AUTHORIZATION_TOKEN_SET, null)
                .getResult();
    }

    public final boolean lockDevice(int reason, boolean fireEvent) {
        // Starts as "already locked". It is cleared below when the new reason may replace the
        // current one, so the device is locked again with the new reason.
        boolean result = isLocked();

        Logger.verbose(DeviceLockModule.class, "lockDevice() Locking device reason: ", reason);
        int currentLockReason = getLockState();
        CommandProvider commandProvider = getProvider(CommandProvider.class);
        final DebugEventsProvider debugEventsProvider =
                getProvider(DebugEventsProvider.class);

        // && binds tighter than ||. For example, current 5 and new 4 gives false, current 2 and
        // new 4 gives true, and current 3 and new 3 gives false.
        if (result && canOverride(currentLockReason, reason)) {
            debugEventsProvider.logDebugEvent(DeviceLockDebugMonitor.class, "LOVR:",
                    currentLockReason, result, fireEvent);
            unlock();
            result = false;
        }

        // lock only if not locked before
        if (!result) {
            debugEventsProvider.logDebugEvent(DeviceLockDebugMonitor.class, "LO:", reason);
            // A lock needs an unlock authorization token, except for reason 6, which locks without
            // one and shows its own page.
            if (isUnlockAuthorizationEnabled() || reason == 6) {
                setLockState(reason);
                if (reason == 6) {
                    commandProvider
                            .send(GuiCmdCode.SHOW_PROACTIVE_PROTECTION_LOCK_PAGE);
                } else {
                    commandProvider
                            .send(GuiCmdCode.SHOW_DEVICE_LOCK_PAGE);
                }

                if (fireEvent) {
                    commandProvider.postEvent(EventCode.DEVICE_LOCKED, reason);
                }
                // status changed to locked
                result = true;

                // When the monitor reports the temporary unlock ended, the system lock is applied
                // and the support page is shown.
                DeviceLockStatusMonitor.TemporaryUnlockListener monitorListener =
                        (unlocked) -> {
                            deviceTemporaryUnlock(unlocked);
                            if (!unlocked) {
                                lockWithSystemLock();
                                commandProvider.send(GuiCmdCode.SHOW_DEVICE_LOCK_SUPPORT);
                            }
                        };

                // Reached only when not locked, so no existing monitor is replaced here.
                m_monitor = new DeviceLockStatusMonitor(m_lockActivities); // create DeviceLockStatusMonitor object
                m_monitor.startMonitoring(monitorListener);

            }
        }

        // Logged when no lock was applied: either the current lock may not be replaced, or the
        // token is missing.
        if (!result) {
            debugEventsProvider.logDebugEvent(DeviceLockDebugMonitor.class, "LOF:", reason);
        }

        return result;
    }

    public final void lockWithSystemLock() {
        // Check asynchronously whether the lock screen activity is already running.
        UiThreadHandler.getInstance().invokeDelayed(() -> {
            boolean isLockRunning =
                    getCommandProvider().send(
                            GuiCmdCode.DEVICE_LOCK_IS_LOCK_SCREEN_ACTIVITY_RUNNING).getResult();

            if (!isLockRunning) {
                GuiTools.lockDeviceIfUnlocked();
            }
        }, 150L);
    }

    @Override
    public void onAsyncInitFinished() {
        // If the SIM is locked, do not show lock screen.
        if (AndroidApiServiceManager.get(SubscriberIdentityModule.class)
                .getSIMState() != SubscriberIdentityModule.SimState.LOCKED) {
            // Reapplies a stored lock at startup without firing DEVICE_LOCKED.
            showLockGuiIfNeeded();
        }
    }

    /**
     * Temporarily unlocks the device on an incoming call.
     */
    @Handler(declaredIn = EventCode.class, key = "PHONE_INCOMING_CALL")
    public void onIncomingCall() {
        deviceTemporaryUnlock(true);
    }

    /**
     * Handles case, when device goes to idle and also call status is no call. It is handled as
     * incoming call end, so the temporary unlock is revoked.
     */
    @Handler(declaredIn = EventCode.class, key = "PHONE_IS_IDLE_NO_CALL")
    public void onIsIdleNoCall() {
        deviceTemporaryUnlock(false);
    }

    @Handler(declaredIn = EventCode.class, key = "SCREEN_OFF")
    public void onScreenOff() {
        deviceTemporaryUnlock(false);
    }

    /**
     * Handles SIM state changes. While the SIM is locked the lock GUI is removed, otherwise it is
     * shown again if needed.
     */
    @Handler(declaredIn = EventCode.class, key = "SIM_STATE_CHANGED")
    public void onSimStateChanged() {
        // Do not block access while the SIM card is locked.
        if (AndroidApiServiceManager.get(SubscriberIdentityModule.class)
                .getSIMState() == SubscriberIdentityModule.SimState.LOCKED) {
            Logger.verbose(
                    DeviceLockModule.class,
                    "Temporary unlocking device. Current lock reason: ",
                    getLockState());
            removeLockGui();
        } else {
            showLockGuiIfNeeded();
        }
    }

    /**
     * Shows the lock support page before a temporary unlock on Android API level 22 and newer.
     */
    public void refreshLockSupportForTemporaryUnlock() {
        if (Tools.getAndroidVersion() >= 22) {
            getProvider(CommandProvider.class).send(GuiCmdCode.SHOW_DEVICE_LOCK_SUPPORT)
                    .getResult();
        }
    }

    public final void removeLockGui() {
        if (m_monitor != null) {
            m_monitor.stopMonitoring();
            m_monitor = null;
        }

        getProvider(CommandProvider.class).fireEvent(GuiEventCode.DEVICE_LOCK_UNLOCKED);
    }

    @Handler(declaredIn = CmdCode.class, key = "DEVICE_LOCK_SET_CUSTOM_MESSAGE")
    public void setCustomMessage(String message) {
        getProvider(SettingsProvider.class).set(SettingKey.DEVICE_LOCK_USER_MESSAGE, message);
        getCommandProvider().fireEvent(EventCode.DEVICE_LOCK_UPDATE_USER_MESSAGE, message);
    }

    public final void setLockState(int state) {
        getProvider(SettingsProvider.class).set(SettingKey.DEVICE_LOCK_STATE, state);

        // State 0 deletes the file, so getActiveLockReason falls back to the settings value, which
        // is also 0.
        if (state == 0) {
            getLockStateSettingFile().delete();
        } else {
            IOUtils.writeToFile(getLockStateSettingFile(), String.valueOf(state));
        }
    }

    public final void showLockGuiIfNeeded() {
        int activeLockReason = getActiveLockReason();

        // Show lock activity unless there is no lock or the lock reason is 7 or 8.
        if (activeLockReason != 0
                && activeLockReason != 7
                && activeLockReason != 8) {
            getProvider(DebugEventsProvider.class)
                    .logDebugEvent(DeviceLockDebugMonitor.class, "LORF:");

            // Passes false because this restores an existing lock rather than announcing a new
            // one.
            lockDevice(activeLockReason, false);
        }
    }

    @Handler(declaredIn = CmdCode.class, key = "DEVICE_LOCK_CANCEL_LOCK")
    public void unlock() {
        // Read before setLockState(0), so the info page and DEVICE_UNLOCKED carry the reason being
        // lifted.
        final Integer reason = getLockState();
        Logger.verbose(DeviceLockModule.class, "unlock() unlocking device reason: ", reason);
        getProvider(DebugEventsProvider.class)
                .logDebugEvent(DeviceLockDebugMonitor.class, "UNC:", reason);
        removeLockGui();

        if (reason.equals(4)) {
            getProvider(CommandProvider.class)
                    .postEvent(GuiEventCode.SHOW_DEVICE_REMOTE_LOCK_INFO);
        }

        setLockState(0);

        // DEVICE_UNLOCKED fires only when a non-zero reason was stored.
        if (!reason.equals(0)){
            getProvider(CommandProvider.class).fireEvent(EventCode.DEVICE_UNLOCKED, reason);
        }

    }

    /*
     * Marks device as temporarily unlocked, or revokes the temporary unlock. When the temporary
     * unlock is revoked, the lock support page is shown and the device is locked with the system
     * lock.
     */
    public void deviceTemporaryUnlock(boolean bSetTemporary) {
        // fireEvent reports whether any handler took the event, and the branches below depend on
        // that.
        boolean bHandled =
                getProvider(CommandProvider.class)
                        .fireEvent(GuiEventCode.DEVICE_LOCK_TEMPORARY_UNLOCK, bSetTemporary);

        // Show lock gui as part of input lock mode only in case nobody handle this event.
        if (!bHandled) {
            // Only when no handler took the event, on Android 23 and newer with active reason 3,
            // is the lock page shown directly after the revoke.
            if (!bSetTemporary && Tools.isEqualOrNewerAndroidVersion(23)
                    && 3 == getActiveLockReason()) {
                getProvider(CommandProvider.class).send(GuiCmdCode.SHOW_DEVICE_LOCK_PAGE);
            }
        } else if (!bSetTemporary) {
            // A handled revoke shows the support page, then applies the system lock after a delay.
            getProvider(CommandProvider.class).send(GuiCmdCode.SHOW_DEVICE_LOCK_SUPPORT);
            lockWithSystemLock();
        }
    }

    /**
     * The method determines if given lock reason can override current lock reason.
     *
     * @param currentReason current lock reason
     * @param newReason new reason
     * @return true if the lock reason can be overridden.
     */
    public final boolean canOverride(int currentReason, int newReason) {
        // make sure that same lock reason won't ever override itself
        return currentReason != newReason
                && (currentReason == 1
                || currentReason == 6
                || newReason == 5
                || newReason == 4
                && currentReason != 5);
    }
}
