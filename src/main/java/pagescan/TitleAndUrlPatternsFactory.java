/*
 * Dagger factory without dependencies. One factory is kept by a nested holder class that is
 * initialised on the first getInstance call, while each get or newInstance call returns a new
 * TitleAndUrlPatterns with uncompiled regexes.
 */
package pagescan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class TitleAndUrlPatternsFactory implements Factory<TitleAndUrlPatterns> {
    public abstract static class InstanceHolder {
        public static final TitleAndUrlPatternsFactory INSTANCE = new TitleAndUrlPatternsFactory();
    }

    public static TitleAndUrlPatternsFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static TitleAndUrlPatterns newInstance() {
        return new TitleAndUrlPatterns();
    }

    @Override
    public TitleAndUrlPatterns get() {
        return newInstance();
    }
}
