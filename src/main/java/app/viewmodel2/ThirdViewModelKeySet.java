/*
 * A Dagger factory for a Hilt view model key-set entry that yields ThirdFeatureFlag.isEnabled,
 * which is always true. The nested Holder class is initialized only on the first getInstance call,
 * so the single instance is created lazily.
 */
package app.viewmodel2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ThirdViewModelKeySet implements Factory<Boolean> {

    public abstract static class Holder {
        public static final ThirdViewModelKeySet INSTANCE = new ThirdViewModelKeySet();
    }

    @Override
    public Boolean get() {
        // Boxes the primitive result of provideEnabled into a Boolean.
        return provideEnabled();
    }

    public static ThirdViewModelKeySet getInstance() {
        return Holder.INSTANCE;
    }

    public static boolean provideEnabled() {
        return ThirdFeatureFlag.isEnabled();
    }
}
