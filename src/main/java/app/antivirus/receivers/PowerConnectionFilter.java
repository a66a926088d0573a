/*
 * Rx flatMap function that turns each power broadcast into a one-item Observable: true for
 * ACTION_POWER_CONNECTED, false for any other action.
 */
package app.antivirus.receivers;

import android.content.Intent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PowerConnectionFilter implements Function {
    public static final PowerConnectionFilter INSTANCE = new PowerConnectionFilter();

    /**
     * areEqual accepts a null action and then yields false.
     */
    public final ObservableSource isPowerConnected(Intent intent) {
        return Observable.just(
                Intrinsics.areEqual("android.intent.action.ACTION_POWER_CONNECTED", intent.getAction()));
    }

    @Override
    public Object apply(Object value) {
        return isPowerConnected((Intent) value);
    }
}
