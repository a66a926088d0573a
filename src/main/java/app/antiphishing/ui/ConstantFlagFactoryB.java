/*
 * Supplies Dagger a Boolean that is always true: get boxes isEnabled, which reads
 * ConstantTrueA.isTrue, and all callers share one factory reached through getInstance.
 */
package app.antiphishing.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ConstantFlagFactoryB implements Factory<Boolean> {
    public static ConstantFlagFactoryB getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean isEnabled() {
        return ConstantTrueA.isTrue();
    }

    @Override
    public Boolean get() {
        return isEnabled();
    }

    /**
     * Loading this holder class, on the first getInstance call, creates the single INSTANCE.
     */
    public abstract static class InstanceHolder {
        public static final ConstantFlagFactoryB INSTANCE = new ConstantFlagFactoryB();
    }
}
