/*
 * Factory for a Boolean qualified with HiltViewModelMap.KeySet, whose value comes from
 * FeatureFlags.isEnabled and so is true. The shared factory sits in a holder class, which the JVM
 * initializes on the first getInstance call. get boxes the value from provide on every call.
 */
package app.enrollment.status;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class KeySetFactory implements Factory<Boolean> {

    public abstract static class InstanceHolder {
        public static final KeySetFactory INSTANCE = new KeySetFactory();
    }

    public static KeySetFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return FeatureFlags.isEnabled();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
