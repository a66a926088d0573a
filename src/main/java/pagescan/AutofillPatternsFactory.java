/*
 * Dagger factory with no dependencies. The shared factory lives in a holder class that is
 * initialised on the first getInstance call, and every get builds a fresh AutofillPatterns whose
 * regexes are not yet compiled.
 */
package pagescan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class AutofillPatternsFactory implements Factory<AutofillPatterns> {
    public abstract static class InstanceHolder {
        public static final AutofillPatternsFactory INSTANCE = new AutofillPatternsFactory();
    }

    public static AutofillPatternsFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static AutofillPatterns newInstance() {
        return new AutofillPatterns();
    }

    @Override
    public AutofillPatterns get() {
        return newInstance();
    }
}
