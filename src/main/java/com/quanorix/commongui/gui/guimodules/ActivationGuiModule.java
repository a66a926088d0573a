/*
 * Handles the end of a license activation for the GUI. It reacts only to results tagged as
 * frontend activations. One second later, on the UI thread, it records the current time as the
 * last license sync and asks whether a frontend activation is still running. Only when none is
 * running does it fire the GUI ACTIVATION_FINISHED event with the result codes.
 */
package com.quanorix.commongui.gui.guimodules;

import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.activationcore.common.EventCode;
import com.quanorix.activationcore.common.GuiEventCode;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.entities.ActivationResult;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;

public class ActivationGuiModule extends GuiModuleBase {

    /**
     * Delay in milliseconds, here one second, between receiving the finish event and acting on it.
     */
    private static final long ACTIVATION_FINISHED_INTERVAL = 1000L;

    /**
     * Set Last License Sync to now
     */
    public final void setLastLicenseSyncNow() {
        // Stores epoch milliseconds and overwrites any earlier value.
        SettingsHelper.set(SettingKey.LAST_LICENSE_SYNC, System.currentTimeMillis());
    }

    /**
     *
     * @param activationResult - result of the activation
     */
    @Handler(declaredIn = EventCode.class, key = "LICENSE_ACTIVATION_FINISHED")
    public void handleActivationFinish(final ActivationResult activationResult) {
        // Results with any other tag are ignored completely: no sync time is stored and no event
        // is fired.
        if (activationResult.getActivationTag() == ActivationData.Tag.FRONTEND_ACTIVATION) {
            // Everything below runs after the delay, so the in-progress query sees the state as it
            // is one second after the event, not when the event arrived.
            UiThreadHandler.getInstance().invokeDelayed(() -> {
                // Set Last License Sync to now
                setLastLicenseSyncNow();

                boolean isFrontEndActivationInProgress = CommandHelper.send(CmdCode.IS_FRONTEND_ACTIVATION_IN_PROGRESS).getResult();
                // If activation is still in progress, the sync time has already been updated, but
                // no event is fired and nothing retries.
                if (!isFrontEndActivationInProgress) {
                    // Only fire if frontend activation no longer in progress
                    CommandHelper.fireEvent(GuiEventCode.ACTIVATION_FINISHED, activationResult.getResultCodes());
                }

            }, ACTIVATION_FINISHED_INTERVAL);

        }
    }


}
