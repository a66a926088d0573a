/*
 * Reads the current battery charge as a percentage from the sticky battery broadcast. It also
 * holds a shared level stream, and when that stream ends it unsubscribes the
 * PowerConnectionMonitor. getLevelPercent relies on readBatteryIntent, and levelStream is a
 * BehaviorSubject with doFinally and share() applied.
 */
package app.antivirus.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.core.Observable;

import com.quanorix.framework.android.IAndroidApi;

import com.quanorix.logger.loggerv2.Logger;

public final class BatteryLevelProvider implements IAndroidApi {
    public Observable levelStream;
    public final PowerConnectionMonitor listener;
    public final Context context;
    public final io.reactivex.rxjava3.subjects.BehaviorSubject levelSubject;

    public BatteryLevelProvider(PowerConnectionMonitor listener, Context context) {
        this.listener = listener;
        this.context = context;
        io.reactivex.rxjava3.subjects.BehaviorSubject subject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
        subject.getClass();
        this.levelSubject = subject;

        // Runs when share() tears down its upstream, either after the last subscriber disposes or
        // when the subject terminates.
        Observable stream = levelSubject
                .doFinally(() -> {
                    notifyListener(BatteryLevelProvider.this);
                })
                .share();
        stream.getClass();
        this.levelStream = stream;
    }

    /**
     * Returns -1 when there is no battery intent or scale is 0. Otherwise it divides level by
     * scale as a float, multiplies by 100 and truncates. Example: level 37 and scale 50 give 0.74
     * × 100 = 74.
     */
    public final int getLevelPercent() {
        Intent battery = readBatteryIntent();
        int result = -1;
        if (battery != null) {
            int level = battery.getIntExtra("level", -1);
            int scale = battery.getIntExtra("scale", -1);
            if (scale != 0) {
                result = (int) ((float) level / scale * 100);
            }
        }
        return result;
    }

    /**
     * With a null receiver the call registers nothing and only returns the current sticky intent.
     * Any Throwable is logged and turned into null.
     */
    public final Intent readBatteryIntent() {
        try {
            return ContextCompat.registerReceiver(context, null,
                    new IntentFilter("android.intent.action.BATTERY_CHANGED"), 4);
        } catch (Throwable th) {
            Logger.asError().set(BatteryLevelProvider.class).set(th).log("2a202846d7e2e759d68b3e49f16c93531fdd3618384cf49b4c35ded2f06e02da");
            return null;
        }
    }

    public static void notifyListener(BatteryLevelProvider provider) {
        provider.listener.unsubscribe();
    }

}
