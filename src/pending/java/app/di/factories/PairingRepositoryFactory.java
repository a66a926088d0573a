/*
 * Dagger factory that wraps a QrLoginSession provider and constructs a new PairingRepository on
 * every get call, with no scope recorded.
 */
package app.di.factories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PairingRepositoryFactory implements Factory<PairingRepository> {
    public final Provider provider;

    public PairingRepositoryFactory(Provider provider) {
        this.provider = provider;
    }

    public static PairingRepositoryFactory create(Provider<QrLoginSession> provider) {
        return new PairingRepositoryFactory(provider);
    }

    public static PairingRepository newInstance(QrLoginSession qrLoginSession) {
        return new PairingRepository(qrLoginSession);
    }

    @Override
    public PairingRepository get() {
        // The cast relies on create having typed the provider as Provider<QrLoginSession>; the raw
        // constructor does not check this.
        return newInstance((QrLoginSession) provider.get());
    }
}
