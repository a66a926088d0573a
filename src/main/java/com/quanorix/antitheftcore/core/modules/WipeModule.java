/*
 * Runs a device wipe and keeps its progress in ANTITHEFT_WIPE_STATE, so the wipe survives
 * restarts. Commands pick either a full wipe or a quick wipe followed by a factory reset, and both
 * write their flags before performWipeDevice builds a WipeDataTask. The task reports back through
 * a message listener, which either finishes the wipe or restarts it. wipeFinished sets the state
 * to 0, fires WIPE_FINISHED and may schedule a factory reset one minute later. Mount and eject
 * events add volumes to or drop them from the running task.
 */
package com.quanorix.antitheftcore.core.modules;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.AntitheftEventCode;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.antitheftcore.core.tasks.FactoryResetTask;
import com.quanorix.antitheftcore.core.tasks.WipeDataTask;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;
import com.quanorix.logger.Logger;

public class WipeModule extends ModuleBase {

    /**
     * The running wipe task, or null when none runs; wipeFinished and the listener's cancelled
     * branch clear it so that performWipeDevice can build a fresh one.
     */
    public WipeDataTask m_wipeTask;

    /*
     * ------------------------------------------------------------- PUBLIC
     * FUNCTIONS -------------------------------------------------------------
     */

    @Handler(declaredIn = AntitheftEventCode.class, key = "FACTORY_RESET_DELAY_ELAPSED")
    public void onDelayBeforeFactoryResetElapsed() {
        // The delayed event from scheduleDelayedFactoryReset ends here, so the delayed reset and
        // the immediate command run the same task.
        performFactoryReset();
    }

    @Override
    public void onInit() {
        super.onInit();

        // Resumes a wipe left in state 1 or 2 when the process stopped; m_wipeTask starts null, so
        // a new task is built, and state 2 makes it skip file deletion.
        if (isWipingState()) {
            performWipeDevice();
        }
    }

    @Handler(declaredIn = EventCode.class, key = "MEDIA_EJECT")
    public void onMediaEject(String volumePath) {
        if (volumePath != null && m_wipeTask != null) {
            // Only a running task tracks volumes, so an eject with no wipe running is ignored.
            m_wipeTask.removeDriveToBeDeleted(volumePath);
        }
    }

    @Handler(declaredIn = EventCode.class, key = "MEDIA_MOUNT")
    public void onMediaMount(String volumePath) {
        if (isWipingState() && volumePath != null && m_wipeTask != null) {
            // Volumes mounted during a wipe are added, so storage inserted mid-wipe is covered
            // too.
            m_wipeTask.addDriveToBeWiped(volumePath);
        }
    }

    @Handler(declaredIn = AntitheftCoreCmdCode.class, key = "WIPE_PERFORM_FACTORY_RESET_IMMEDIATELY")
    public void performFactoryReset() {
        TasksHelper.processTask(new FactoryResetTask());
    }

    @Handler(declaredIn = AntitheftCoreCmdCode.class, key = "WIPE_PERFORM_FULL_WIPE")
    public void performFullWipe() {
        // A second full-wipe command during a running wipe does nothing.
        if (!isWipingState()) {
            // Below 23 the storage is rewritten and no factory reset follows; from 23 on, the
            // quick wipe with a factory reset is used.
            if (Tools.getAndroidVersion() < 23) {
                SettingsHelper.set(AntitheftSettingKey.ANTITHEFT_WIPE_REWRITE_STORAGE_AFTER_WIPE, true);
                SettingsHelper.set(AntitheftSettingKey.ANTITHEFT_WIPE_PERFORM_FACTORY_RESET_AFTER_WIPE, false);

                performWipeDevice();
            } else {
                performQuickWipeAndFactoryReset();
            }
        }
    }

    @Handler(declaredIn = AntitheftCoreCmdCode.class, key = "WIPE_PERFORM_QUICK_WIPE_AND_FACTORY_RESET")
    public void performQuickWipeAndFactoryReset() {
        // performWipeDevice and wipeFinished read these flags, so they must be written before the
        // task is built or restarted.
        SettingsHelper.set(AntitheftSettingKey.ANTITHEFT_WIPE_REWRITE_STORAGE_AFTER_WIPE, false);
        SettingsHelper.set(AntitheftSettingKey.ANTITHEFT_WIPE_PERFORM_FACTORY_RESET_AFTER_WIPE, true);

        if (isWipingState()) {
            // cancel the running wipe task; once it reports that it stopped,
            // it is started again with the new settings
            SettingsHelper.set(AntitheftSettingKey.ANTITHEFT_WIPE_STATE, 3);
            // The listener restarts the wipe only when the task reports state 3 and the stored
            // state is also 3, so the new flags take effect.
            m_wipeTask.cancel();
        } else {
            performWipeDevice();
        }
    }

    public final boolean isWipingState() {
        Integer state = SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_WIPE_STATE);
        // True only for 1 and 2, so state 0 after a finish and state 3 during a restart both count
        // as not wiping.
        return (state == 1 || state == 2);
    }

    public final void performWipeDevice() {
        // Keeps at most one task; a call while a task exists does nothing.
        if (m_wipeTask == null) {
            m_wipeTask = new WipeDataTask(getEnvironment());

            m_wipeTask.setOnMessageListener(new TaskBase.MessageListener() {

                @Override
                public void handleMessage(int cmd, Object arg) {
                    switch (cmd) {
                        case -4:
                            wipeFinished();
                            break;
                        case 1:
                            Logger.verbose(getClass(), "Wipe: all files were deleted.");
                            // Storing 2 makes a later restart skip file deletion (see the check
                            // below).
                            SettingsHelper.set(AntitheftSettingKey.ANTITHEFT_WIPE_STATE, 2);
                            break;
                        case -3:
                            // Here the argument is the task's own state as an Integer: 2 finishes
                            // the wipe and 3 is the cancelled case.
                            int wipeTaskState = (Integer) arg;
                            switch (wipeTaskState) {
                                case 2:
                                    wipeFinished();
                                    break;
                                case 3:
                                    m_wipeTask = null;

                                    // Restarts only when this module asked for the cancel;
                                    // otherwise the task just stays cleared.
                                    if (SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_WIPE_STATE) == 3) {
                                        performWipeDevice();
                                    }
                                    break;
                            }
                            break;
                    }
                }
            });

            // With state 2 the files are already gone, so only the remaining steps run; any other
            // state, including 0 and 3, becomes 1.
            if (SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_WIPE_STATE) == 2) {
                m_wipeTask.setDeleteFiles(false);
            } else {
                SettingsHelper.set(AntitheftSettingKey.ANTITHEFT_WIPE_STATE, 1);
            }

            m_wipeTask.setRewriteStorageAfterWipe(
                    SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_WIPE_REWRITE_STORAGE_AFTER_WIPE));

            if (SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_WIPE_PERFORM_FACTORY_RESET_AFTER_WIPE)) {
                // When a factory reset will follow, the task skips account deletion.
                m_wipeTask.setSkipAccountsDeletion(true);
            }

            TasksHelper.processTask(m_wipeTask);
        }
    }

    public final void scheduleDelayedFactoryReset() {
        // the factory reset is triggered one minute later
        ServiceModulesManager.get(SchedulerServiceModule.class).scheduleCommandAfter(
                new Command<>(AntitheftEventCode.FACTORY_RESET_DELAY_ELAPSED), 60000L, 0);
    }

    public final void wipeFinished() {
        Logger.verbose(WipeModule.class, "Wipe finished");
        // State 0 is written before the event fires, so WIPE_FINISHED listeners see isWipingState
        // as false.
        SettingsHelper.set(AntitheftSettingKey.ANTITHEFT_WIPE_STATE, 0);

        CommandHelper.fireEvent(AntitheftEventCode.WIPE_FINISHED);

        m_wipeTask = null;

        // The quick path sets this flag true and the full wipe below 23 sets it false.
        if (SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_WIPE_PERFORM_FACTORY_RESET_AFTER_WIPE)) {
            scheduleDelayedFactoryReset();
        }
    }
}
