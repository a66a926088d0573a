package app.consent3;

import app.settings.SettingKey;

import consent.ConsentPreferences;

import kotlin.Unit;

import nq0.e_2;

/**
 * Binds the ConsentToggle setting key to the consent value read by getConsent() and written by
 * setConsent() on ConsentPreferences.
 */
public final class ConsentToggleAction extends app.pipeline2.PolicyContract {
    public final ConsentPreferences flagStore;

    public ConsentToggleAction(ConsentPreferences flagStore) { super(SettingKey.ConsentToggle.INSTANCE); this.flagStore = flagStore; }
    @Override
    public Object readValue(e_2 continuation) { return pq0.b_2.a(flagStore.getConsent()); }
    /**
     * The cast unboxes value, so a null or non-Boolean value throws before the store is touched.
     */
    @Override
    public Object writeValue(Object value, e_2 continuation) { return applyFlag((Boolean) value, continuation); }

    public Object applyFlag(boolean enabled, e_2 continuation) { ConsentPreferences flagStore2 = flagStore; flagStore2.setConsent(enabled);
        return Unit.INSTANCE;
    }
}
