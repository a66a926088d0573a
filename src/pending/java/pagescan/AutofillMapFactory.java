/*
 * Dagger factory for AutofillMap: create keeps a provider of a map keyed by AutofillKey, and every
 * get fetches a map from it and wraps it in a new AutofillMap. newInstance wraps an already
 * obtained map without any provider.
 */
package pagescan;

import autofill.AutofillKey;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class AutofillMapFactory implements Factory<AutofillMap> {
    public final Provider<Map<AutofillKey, Object>> provider;

    public AutofillMapFactory(Provider<Map<AutofillKey, Object>> provider) {
        this.provider = provider;
    }

    public static AutofillMapFactory create(Provider<Map<AutofillKey, Object>> provider) {
        return new AutofillMapFactory(provider);
    }

    public static AutofillMap newInstance(Map providers) {
        return new AutofillMap(providers);
    }

    @Override
    public AutofillMap get() {
        return newInstance(provider.get());
    }
}
