/*
 * Dagger factory that builds ScriptPatterns from a set provider passed to create.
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
public final class ScriptPatternsFactory implements Factory<ScriptPatterns> {
    public final Provider<Set<Object>> provider;

    public ScriptPatternsFactory(Provider<Set<Object>> provider) {
        this.provider = provider;
    }

    public static ScriptPatternsFactory create(Provider<Set<Object>> provider) {
        return new ScriptPatternsFactory(provider);
    }

    public static ScriptPatterns newInstance(Set providers) {
        return new ScriptPatterns(providers);
    }

    @Override
    public ScriptPatterns get() {
        // The provider is queried on every call, so each ScriptPatterns gets whatever set the
        // provider returns then, plus its own uncompiled regex.
        return newInstance(provider.get());
    }
}
