package app.consent3;

import app.settings.SettingKey;

import consent.ConsentPreferences;

import kotlin.Unit;

import nq0.e_2;

/**
 * Uses the same ConsentPreferences type as ConsentToggleAction but a different value, isFlag() and
 * setFlag(), under the DataSharing key.
 */
public final class DataSharingToggleAction extends app.pipeline2.PolicyContract {
    public final ConsentPreferences store;

    public DataSharingToggleAction(ConsentPreferences store) { super(SettingKey.DataSharing.INSTANCE); this.store = store; }
    @Override
    public Object readValue(e_2 continuation) { return pq0.b_2.a(store.isFlag()); }
    /**
     * The cast unboxes value, so a null or non-Boolean value throws before the store is written.
     */
    @Override
    public Object writeValue(Object value, e_2 continuation) { return applyToggle((Boolean) value, continuation); }

    public Object applyToggle(boolean enabled, e_2 continuation) { ConsentPreferences store2 = store; store2.setFlag(enabled);
        return Unit.INSTANCE;
    }
}
