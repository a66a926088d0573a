package app.consent3;

import app.notification2.ProtectionToggleStore;

import app.settings.SettingKey;

import kotlin.Unit;

import nq0.e_2;

/**
 * Maps the Telemetry setting key onto the enabled state of ProtectionToggleStore. It reads through
 * isEnabled() and writes through setEnabled().
 */
public final class TelemetryToggleAction extends app.pipeline2.PolicyContract {
    public final ProtectionToggleStore settings;

    public TelemetryToggleAction(ProtectionToggleStore settings) { super(SettingKey.Telemetry.INSTANCE); this.settings = settings; }
    @Override
    public Object readValue(e_2 continuation) { return pq0.b_2.a(settings.isEnabled()); }
    /**
     * The cast unboxes value, so a null or non-Boolean value throws before the store is written.
     */
    @Override
    public Object writeValue(Object value, e_2 continuation) { return applyTelemetry((Boolean) value, continuation); }

    public Object applyTelemetry(boolean enabled, e_2 continuation) { ProtectionToggleStore settings2 = settings; settings2.setEnabled(enabled);
        return Unit.INSTANCE;
    }
}
