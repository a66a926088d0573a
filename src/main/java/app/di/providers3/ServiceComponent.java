/*
 * Looks up feature objects in the Koin container for the Dagger factories in this package. Each
 * resolve method asks the root scope for the unqualified definition of its class and casts the
 * result. The container is reached through the KoinComponent default getKoin, so Koin must be
 * started before any resolve call.
 */
package app.di.providers3;

import app.feature.ComponentStateSource;
import app.feature.ComposedFeature;
import app.feature.FeatureManager;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;
import org.koin.mp.KoinPlatformTools;

public final class ServiceComponent implements KoinComponent {

  @Override
  public Koin getKoin() {return KoinComponent.DefaultImpls.getKoin(this);}

  // Each call resolves the instance from the root scope of the container through a new lazy holder
  public final ComposedFeature resolveComposedFeature() {
    // The lazy holder is read at once through getValue, so the lookup runs during this call and
    // nothing is kept between calls. The cast is needed because invoke returns Object.
    return (ComposedFeature) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0() {
      @Override
      public Object invoke() {
        // Passing null for both the qualifier and the parameters selects the default definition
        // with no injection parameters.
        return ServiceComponent.this.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ComposedFeature.class), (Qualifier)null, (Function0)null);
      }
    }).getValue();
  }

  public final ComponentStateSource resolveComponentStateSource() {
    return (ComponentStateSource) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0() {
      @Override
      public Object invoke() {
        return ServiceComponent.this.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ComponentStateSource.class), (Qualifier)null, (Function0)null);
      }
    }).getValue();
  }

  public final FeatureManager resolveFeatureManager() {
    return (FeatureManager) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0() {
      @Override
      public Object invoke() {
        return ServiceComponent.this.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(FeatureManager.class), (Qualifier)null, (Function0)null);
      }
    }).getValue();
  }
}
