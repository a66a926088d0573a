/*
 * Dagger factory that builds an EulaVersionMigration from a Clock. get fetches a Clock from the
 * stored provider on every call and passes it to newInstance, so each get returns a new
 * EulaVersionMigration. create wraps a provider, and newInstance builds one directly from a Clock.
 */
package injection4;

import kotlin.time.Clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProviderFactory implements dagger.internal.Factory<EulaVersionMigration> {


    public final Provider provider;

    public ProviderFactory(Provider provider) {
        super();
        this.provider = provider;
    }

    @Override
    public EulaVersionMigration get() {
        // The raw Provider's value is cast to Clock here, so a provider of any other type fails
        // with a ClassCastException.
        return newInstance((Clock) this.provider.get());
    }

    public static ProviderFactory create(Provider<Clock> provider) {
        return new ProviderFactory(provider);
    }

    public static EulaVersionMigration newInstance(Clock clock2) {
        return new EulaVersionMigration(clock2);
    }
}
