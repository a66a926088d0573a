/*
 * Dagger Boolean factory, tagged with the Hilt view-model key-set qualifier, whose provide returns
 * whatever AlwaysTrueD.isEnabled reports. create hands out the single instance held lazily in
 * InstanceHolder, and get just boxes the static provide result, so no state is kept between calls.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class HiltKeySetFlagM1 implements Factory<Boolean> {

    public static HiltKeySetFlagM1 create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return AlwaysTrueD.isEnabled();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    public static abstract class InstanceHolder {
        public static final HiltKeySetFlagM1 INSTANCE = new HiltKeySetFlagM1();
    }
}
