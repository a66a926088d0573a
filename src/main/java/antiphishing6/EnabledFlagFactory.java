/*
 * Supplies a boxed Boolean to Dagger by reading FeatureFlags.isEnabled through provideEnabled, and
 * instance() hands out one shared factory.
 */
package antiphishing6;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class EnabledFlagFactory implements Factory<Boolean> {

    @Override
    public Boolean get() {
        // Boxes the primitive from provideEnabled to meet the Factory<Boolean> contract; with
        // FeatureFlags as shown, the result is always Boolean.TRUE.
        return Boolean.valueOf(provideEnabled());
    }

    public static boolean provideEnabled() {
        return FeatureFlags.isEnabled();
    }

    /**
     * The JVM initializes Holder, and so creates INSTANCE, only when instance() first reads it.
     */
    public abstract static class Holder {
        public static final EnabledFlagFactory INSTANCE = new EnabledFlagFactory();
    }

    public static EnabledFlagFactory instance() {
        return Holder.INSTANCE;
    }
}
