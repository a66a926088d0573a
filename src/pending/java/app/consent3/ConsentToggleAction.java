/*
 * Maps the consent flag in ConsentPreferences onto a boolean setting under
 * SettingKey.ConsentToggle. readValue boxes getConsent, and writeValue casts its argument to
 * Boolean and passes it to setConsent, so false is stored as well as true.
 */
package app.consent3;

import app.settings.SettingKey;

import consent.ConsentPreferences;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ConsentToggleAction extends app.pipeline2.PolicyContract {
    public final ConsentPreferences flagStore;

    public ConsentToggleAction(ConsentPreferences flagStore) { super(SettingKey.ConsentToggle.INSTANCE); this.flagStore = flagStore; }
    @Override
    public Object readValue(Continuation continuation) { return kotlin.coroutines.jvm.internal.Boxing.boxBoolean(flagStore.getConsent()); }
    @Override
    public Object writeValue(Object value, Continuation continuation) { return applyFlag((Boolean) value, continuation); }

    public Object applyFlag(boolean enabled, Continuation continuation) { ConsentPreferences flagStore2 = flagStore; flagStore2.setConsent(enabled);
        return Unit.INSTANCE;
    }
}
