/*
 * Binds the ConsentPreferences flag, read by isFlag and written by setFlag, to a boolean setting
 * under SettingKey.DataSharing. A read boxes the current flag. A write casts its argument to
 * Boolean and stores it unconditionally, so both true and false overwrite the stored flag.
 */
package app.consent3;

import app.settings.SettingKey;

import consent.ConsentPreferences;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class DataSharingToggleAction extends app.pipeline2.PolicyContract {
    public final ConsentPreferences store;

    public DataSharingToggleAction(ConsentPreferences store) { super(SettingKey.DataSharing.INSTANCE); this.store = store; }
    @Override
    public Object readValue(Continuation continuation) { return kotlin.coroutines.jvm.internal.Boxing.boxBoolean(store.isFlag()); }
    @Override
    public Object writeValue(Object value, Continuation continuation) { return applyToggle((Boolean) value, continuation); }

    public Object applyToggle(boolean enabled, Continuation continuation) { ConsentPreferences store2 = store; store2.setFlag(enabled);
        return Unit.INSTANCE;
    }
}
