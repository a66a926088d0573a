/*
 * Supplies a Boolean feature switch to Dagger under Hilt's view-model key-set qualifier, reading
 * it from FeatureFlags.isEnabled each time. create always returns the one factory held in
 * InstanceHolder, and get boxes the flag on every call.
 */
package antiphishing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@DaggerGenerated
public final class BooleanFeatureFactory implements Factory<Boolean> {
   public static BooleanFeatureFactory create() {
      return BooleanFeatureFactory.InstanceHolder.INSTANCE;
   }

   public static boolean provideFeatureEnabled() {
      return FeatureFlags.isEnabled();
   }

   @Override
   public Boolean get() {
      return provideFeatureEnabled();
   }

   public abstract static class InstanceHolder {
      public static final BooleanFeatureFactory INSTANCE = new BooleanFeatureFactory();
   }
}
