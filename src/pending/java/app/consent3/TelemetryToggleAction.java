/*
 * Bridges the enabled state of ProtectionToggleStore to a boolean setting under
 * SettingKey.Telemetry. readValue boxes isEnabled. writeValue casts its argument to Boolean and
 * passes it to setEnabled without comparing it to the current value, so writing the same value
 * again still calls the setter.
 */
package app.consent3;

import app.notification2.ProtectionToggleStore;

import app.settings.SettingKey;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class TelemetryToggleAction extends app.pipeline2.PolicyContract {
    public final ProtectionToggleStore settings;

    public TelemetryToggleAction(ProtectionToggleStore settings) { super(SettingKey.Telemetry.INSTANCE); this.settings = settings; }
    @Override
    public Object readValue(Continuation continuation) { return kotlin.coroutines.jvm.internal.Boxing.boxBoolean(settings.isEnabled()); }
    @Override
    public Object writeValue(Object value, Continuation continuation) { return applyTelemetry((Boolean) value, continuation); }

    public Object applyTelemetry(boolean enabled, Continuation continuation) { ProtectionToggleStore settings2 = settings; settings2.setEnabled(enabled);
        return Unit.INSTANCE;
    }
}
