/*
 * Dagger factory that builds PhoneStateEventSource from a provided AppContext. get casts the
 * provider's value and passes it to newInstance.
 */
package call.state;

import context.AppContext;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PhoneStateEventSource_Factory implements Factory<PhoneStateEventSource> {
    public final Provider contextProvider;

    public PhoneStateEventSource_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PhoneStateEventSource get() {
        return newInstance((AppContext) this.contextProvider.get());
    }


    /**
     * Only stores the provider, so the context is not resolved until get runs.
     */
    public static PhoneStateEventSource_Factory create(Provider<AppContext> contextProvider) {
        return new PhoneStateEventSource_Factory(contextProvider);
    }

    public static PhoneStateEventSource newInstance(AppContext appContext) {
        return new PhoneStateEventSource(appContext);
    }
}
