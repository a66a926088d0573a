/*
 * Dagger Boolean factory, tagged with the Hilt view-model key-set qualifier, whose provide returns
 * FlagAlwaysEnabledR1.provide(), which is always true. create hands out the single InstanceHolder
 * instance, and get boxes provide's result, so every lookup through this factory yields TRUE.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class HiltKeySetFlagT1 implements Factory<Boolean> {

    public static HiltKeySetFlagT1 create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return FlagAlwaysEnabledR1.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    public static abstract class InstanceHolder {
        public static final HiltKeySetFlagT1 INSTANCE = new HiltKeySetFlagT1();
    }
}
