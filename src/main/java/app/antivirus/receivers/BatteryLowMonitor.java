/*
 * Emits a Boolean for each BATTERY_LOW or BATTERY_OKAY broadcast. It is true only when a
 * low-battery broadcast reports a level below the lowest one seen since the last reset.
 * lowestLevel carries that state between broadcasts, and BATTERY_OKAY resets it to 100.
 */
package app.antivirus.receivers;

import android.content.Intent;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.di10.EventSource;

import receivers.ReactiveReceiver;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryLowMonitor extends ReactiveReceiver {
    public final BatteryLevelProvider levelProvider;
    public int lowestLevel;

    public BatteryLowMonitor(EventSource scope, BatteryLevelProvider levelProvider) {
        super(scope);
        this.levelProvider = levelProvider;
        this.lowestLevel = 100;
    }

    @Override
    public Observable transform(Observable observable) {
        return observable
                .flatMap(
                        (value) -> Observable.just(this.checkBatteryLevel(((Intent) value).getAction())));
    }

    @Override
    public List events() {
        return CollectionsKt.listOf(new String[]{"android.intent.action.BATTERY_LOW", "android.intent.action.BATTERY_OKAY"});
    }

    /**
     * Example starting from 100: LOW at 15% returns true and stores 15; another LOW at 15% returns
     * false; LOW at 14% returns true; OKAY resets to 100 and returns false. A level of -1 returns
     * false and leaves lowestLevel unchanged.
     */
    public final boolean checkBatteryLevel(String action) {
        if (!Intrinsics.areEqual("android.intent.action.BATTERY_LOW", action)) {
            lowestLevel = 100;
            return false;
        }
        int level = levelProvider.getLevelPercent();
        if (level < 0) {
            return false;
        }
        if (lowestLevel > level) {
            lowestLevel = level;
            return true;
        }
        return false;
    }
}
