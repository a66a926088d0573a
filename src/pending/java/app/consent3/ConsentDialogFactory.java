/*
 * Dagger factory for ConsentDialogAction. Each get call asks the provider for an EulaRepository
 * and passes it to newInstance, so every call yields a new action over whatever repository the
 * provider returns. The static create and newInstance methods wrap the two constructors.
 */
package app.consent3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import consent.EulaRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConsentDialogFactory implements Factory<ConsentDialogAction> {
    public final Provider<EulaRepository> provider;

    public ConsentDialogFactory(Provider<EulaRepository> provider) { this.provider = provider; }
    public static ConsentDialogFactory create(Provider<EulaRepository> provider) {
        return new ConsentDialogFactory(provider);
    }

    public static ConsentDialogAction newInstance(EulaRepository prefs) { return new ConsentDialogAction(prefs); }

    @Override
    public ConsentDialogAction get() { return ConsentDialogFactory.newInstance(this.provider.get()); }
}
