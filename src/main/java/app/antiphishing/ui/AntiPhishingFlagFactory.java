/*
 * Supplies Dagger a Boolean that is always true: get boxes the result of isEnabled, which returns
 * ConstantTrueH.isTrue, and callers share one factory through getInstance.
 */
package app.antiphishing.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AntiPhishingFlagFactory implements Factory<Boolean> {
    public static AntiPhishingFlagFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean isEnabled() {
        return ConstantTrueH.isTrue();
    }

    @Override
    public Boolean get() {
        return isEnabled();
    }

    /**
     * INSTANCE is created when this holder class first loads, which happens on the first
     * getInstance call.
     */
    public abstract static class InstanceHolder {
        public static final AntiPhishingFlagFactory INSTANCE = new AntiPhishingFlagFactory();
    }
}
