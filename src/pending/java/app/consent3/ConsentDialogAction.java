/*
 * Adapts an EulaRepository to the PolicyContract read/write shape under the
 * SettingKey.ConsentDialog key. A read turns the accepted EulaRecord into an EulaValue.Present
 * that carries its version and content. A write casts the incoming object to EulaValue and, for a
 * Present value only, stores a new EulaRecord built from that value's info.
 */
package app.consent3;

import app.settings.EulaInfo;

import app.settings.EulaValue;

import app.settings.SettingKey;

import consent.EulaRecord;

import consent.EulaRepository;

import kotlin.Unit;

import java.util.Objects;

import kotlin.coroutines.Continuation;

public final class ConsentDialogAction extends app.pipeline2.PolicyContract {
    public final EulaRepository prefs;

    public ConsentDialogAction(EulaRepository prefs) {
        super(SettingKey.ConsentDialog.INSTANCE);
        this.prefs = prefs;
    }

    @Override
    public Object readValue(Continuation continuation) {
        EulaRecord eulaRecord = this.prefs.getAccepted();
        // Throws NullPointerException when the accepted record has no content, so a read never
        // yields an EulaInfo with null content.
        return new EulaValue.Present(new EulaInfo(eulaRecord.getVersion(), Objects.requireNonNull(eulaRecord.getContent())));
    }

    @Override
    public Object writeValue(Object object, Continuation continuation) {
        return this.applyUpdate((EulaValue) object, continuation);
    }

    public Object applyUpdate(EulaValue update, Continuation continuation) {
        // Any EulaValue other than Present is ignored, and Unit is returned either way.
        if (update instanceof EulaValue.Present) {
            EulaRepository eulaRepository = this.prefs;
            EulaValue.Present accepted2 = (EulaValue.Present) update;
            eulaRepository.accept(new EulaRecord(accepted2.getInfo().getVersion(), accepted2.getInfo().getContent()));
        }
        return Unit.INSTANCE;
    }
}
