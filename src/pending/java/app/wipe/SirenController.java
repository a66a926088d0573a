/*
 * Plays an audio siren after a successful lock command and stops it when the device lock setting
 * changes to 0. All paths share sirenAlarm: while it is non-null, startSiren does nothing. The
 * task's listener clears it on result codes -4 and -3, which lets a later command start a new
 * siren.
 */
package app.wipe;

import com.quanorix.framework.commands.Handler;

import app.antitheft3.AntiTheftEvents;
import app.antitheft3.AntiTheftKeys;
import app.base2.SettingsKeys;
import app.config6.CommandKeys;
import app.runtime.EventDispatch;
import app.runtime.Task;
import app.task2.AudioPlaybackTask;
import featuremodules.BaseModule;
import com.quanorix.framework.commands.CommandHelper;
import settings.SettingChange;
import settings.SettingKey;
import settings.SettingListener;
import settings.SettingsFacade;

public class SirenController extends BaseModule implements SettingListener {

    public AudioPlaybackTask sirenAlarm;

    @Override
    public void onInit() {
        super.onInit();

        // Until onInit runs, lock-state changes are not heard and cannot stop the siren.
        SettingsFacade.addListener(SettingsKeys.DEVICE_LOCK_STATE, this);
    }

    @Override
    public void onChanged(SettingKey key, Object value, SettingChange change) {
        if (!SettingsKeys.DEVICE_LOCK_STATE.equals(key)) {
            return;
        }

        // The siren is stopped when the lock state changes to 0.
        if ((int) value == 0) {
            stopSiren();
        }
    }

    @Handler(declaredIn = AntiTheftKeys.class, key = "ACTIVATE_SIREN")
    public boolean activateSiren(int sirenVolume) {
        // The volume is handed to the lock command, and the siren plays only if that command
        // reports TRUE.
        Boolean result = (Boolean) CommandHelper.send(CommandKeys.deviceLockLock, sirenVolume).getResult();

        if (Boolean.TRUE.equals(result)) {
            startSiren();
        }

        return result;
    }

    public final void stopSiren() {
        if (sirenAlarm != null) {
            // The field is not cleared here, so startSiren stays a no-op until the listener
            // receives -4 or -3.
            sirenAlarm.cancel();

            // The stopped event fires only when a task existed.
            CommandHelper.fireEvent(AntiTheftEvents.sirenStopped);
        }
    }

    public final void startSiren() {
        if (sirenAlarm != null) {
            return;
        }

        sirenAlarm = new AudioPlaybackTask();
        // The listener is attached before the task is dispatched, so its results are not missed.
        sirenAlarm.setListener(new Task.ResultListener() {
            @Override
            public void onResult(int resultCode, Object result) {
                // Result codes -4 and -3 end the task, so it can be started again.
                switch (resultCode) {
                case -4:
                case -3:
                    sirenAlarm = null;
                    break;
                }
            }
        });

        CommandHelper.fireEvent(AntiTheftEvents.sirenStarted);
        EventDispatch.start(sirenAlarm);
    }
}
