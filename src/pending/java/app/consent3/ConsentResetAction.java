/*
 * Exposes the accepted state of ConsentPreferences as a boolean setting under
 * SettingKey.ConsentReset. readValue boxes isAccepted. observeValue passes acceptedObservable to
 * k_2.b and returns the resulting Flow. writeValue casts its value to Boolean and calls accept
 * only when that value is true.
 */
package app.consent3;

import app.settings.SettingKey;

import consent.ConsentPreferences;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import tu0.k_2;

public final class ConsentResetAction extends app.pipeline2.PolicyContract {
    public final ConsentPreferences consentSource;

    public ConsentResetAction(ConsentPreferences consentSource) {
        super(SettingKey.ConsentReset.INSTANCE);
        this.consentSource = consentSource;
    }

    @Override
    public Object readValue(Continuation continuation) {
        return kotlin.coroutines.jvm.internal.Boxing.boxBoolean(this.consentSource.isAccepted());
    }

    @Override
    public Flow observeValue() {
        io.reactivex.rxjava3.core.Observable observable = this.consentSource.acceptedObservable();
        return k_2.b(observable);
    }

    @Override
    public Object writeValue(Object value, Continuation continuation) {
        // Unboxing throws NullPointerException for a null value, and a non-Boolean value throws
        // ClassCastException.
        return this.resetIfRequested((Boolean) value, continuation);
    }

    // Only a true value triggers the call; false is ignored.
    public Object resetIfRequested(boolean requested, Continuation continuation) {
        if (requested) {
            ConsentPreferences consentPreferences = this.consentSource;
            consentPreferences.accept();
        }
        return Unit.INSTANCE;
    }
}
