/*
 * Supplies the Boolean bound under Hilt's view-model key-set qualifier, always TrueFlag's true,
 * through one shared factory instance returned by getInstance.
 */
package app.permissions3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HiltViewModelKeySet implements Factory<Boolean> {

    /**
     * INSTANCE is created when getInstance first touches this class, once, by JVM class
     * initialisation.
     */
    public abstract static class Holder {
        public static final HiltViewModelKeySet INSTANCE = new HiltViewModelKeySet();
    }

    public static HiltViewModelKeySet getInstance() {
        return Holder.INSTANCE;
    }

    public static boolean provideValue() {
        return TrueFlag.alwaysTrue();
    }

    @Override
    public Boolean get() {
        return provideValue();
    }
}
