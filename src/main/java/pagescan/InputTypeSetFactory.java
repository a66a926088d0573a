/*
 * Dagger factory for InputTypeSet: create stores a provider, and each get asks that provider for a
 * set and wraps it in a new InputTypeSet. newInstance skips the provider for callers that already
 * hold the set.
 */
package pagescan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class InputTypeSetFactory implements Factory<InputTypeSet> {
    public final Provider<Set<Object>> provider;

    public InputTypeSetFactory(Provider<Set<Object>> provider) {
        this.provider = provider;
    }

    public static InputTypeSetFactory create(Provider<Set<Object>> provider) {
        return new InputTypeSetFactory(provider);
    }

    public static InputTypeSet newInstance(Set types) {
        return new InputTypeSet(types);
    }

    @Override
    public InputTypeSet get() {
        return newInstance(provider.get());
    }
}
