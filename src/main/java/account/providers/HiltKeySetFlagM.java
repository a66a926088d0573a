/*
 * Dagger Boolean factory, tagged with the Hilt view-model key-set qualifier, whose provide returns
 * whatever AlwaysTrueE.isEnabled reports. create hands out the single instance held lazily in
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
public final class HiltKeySetFlagM implements Factory<Boolean> {

    public static HiltKeySetFlagM create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return AlwaysTrueE.isEnabled();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    public static abstract class InstanceHolder {
        public static final HiltKeySetFlagM INSTANCE = new HiltKeySetFlagM();
    }
}
