package app.di.providers3;

import app.feature.ComponentStateSource;
import app.feature.ComposedFeature;
import app.feature.FeatureManager;
import app.util2.RuntimeUtils;
import base.LazyProvider;
import component.Component;
import container.core.DiContainer;
import kotlin.jvm.functions.Function0;
import runtime.KeyFactory2;
import org.koin.core.scope.Scope;

/**
 * Resolves feature objects from the container's root scope; the factories in this package delegate
 * to these methods.
 */
public final class ServiceComponent implements Component {

  @Override
  public DiContainer getContainer() {return Component.DefaultImpls.getContainer(this);}

  // Each call resolves the instance from the root scope of the container through a new lazy holder
  public final ComposedFeature resolveComposedFeature() {
    // getValue() is called at once, so the lazy holder never defers the lookup; it only applies
    // the runtime's thread-safety mode.
    return (ComposedFeature) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new Function0() {
      @Override
      public Object invoke() {
        // The lookup is by class key alone, passing no scope and no fallback function.
        return ServiceComponent.this.getContainer().getRegistry().getRootScope().get(KeyFactory2.keyFor(ComposedFeature.class), (Scope)null, (Function0)null);
      }
    }).getValue();
  }

  /**
   * Same immediate lazy lookup as above, keyed by ComponentStateSource.
   */
  public final ComponentStateSource resolveComponentStateSource() {
    return (ComponentStateSource) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new Function0() {
      @Override
      public Object invoke() {
        return ServiceComponent.this.getContainer().getRegistry().getRootScope().get(KeyFactory2.keyFor(ComponentStateSource.class), (Scope)null, (Function0)null);
      }
    }).getValue();
  }

  /**
   * Same immediate lazy lookup as above, keyed by FeatureManager.
   */
  public final FeatureManager resolveFeatureManager() {
    return (FeatureManager) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new Function0() {
      @Override
      public Object invoke() {
        return ServiceComponent.this.getContainer().getRegistry().getRootScope().get(KeyFactory2.keyFor(FeatureManager.class), (Scope)null, (Function0)null);
      }
    }).getValue();
  }
}
