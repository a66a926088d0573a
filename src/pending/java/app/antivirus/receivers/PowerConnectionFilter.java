package app.antivirus.receivers;

import android.content.Intent;

import cp0.p_2;
import cp0.s_2;

import functional2.j_2;

import kotlin.jvm.internal.Intrinsics;

public final class PowerConnectionFilter implements j_2 {
    /**
     * Stateless shared instance, reused by every PowerConnectionMonitor.
     */
    public static final PowerConnectionFilter INSTANCE = new PowerConnectionFilter();

    /**
     * Each intent yields one value, derived from checking its action against the connected action.
     */
    public final s_2 isPowerConnected(Intent intent) {
        return p_2.l0(
                Intrinsics.areEqual("android.intent.action.ACTION_POWER_CONNECTED", intent.getAction()));
    }

    @Override
    public Object apply(Object value) {
        return isPowerConnected((Intent) value);
    }
}
