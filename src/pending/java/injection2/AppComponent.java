/*
 * Exposes six pipeline, terms-of-use and settings services by resolving them from the Koin
 * container through the KoinComponent interface. ConfigBindingFactory reads getConfigBinding from
 * this class to hand the binding to Dagger.
 */
package injection2;

import app.pipeline2.Pipeline;
import app.pipeline2.PipelineMonitor;
import app.pipeline2.PipelineService;
import app.pipeline2.PipelineStore;
import app.settings4.ConfigBinding;
import app.termsofuse.TermsOfUseChecker;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

// Each dependency is looked up lazily in the root scope of the container.
public final class AppComponent implements org.koin.core.component.KoinComponent {
   @Override
   public org.koin.core.Koin getKoin() {
      // The interface's default implementation returns the global Koin instance, so Koin must be
      // started before any getter runs.
      return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
   }

   public final PipelineService getPipelineService() {
      // A new Lazy is built on each call and read at once, so nothing is cached in this object and
      // every call resolves again. Whether the same instance comes back depends on how the type is
      // declared in the container. The two nulls mean no qualifier and no parameters.
      return (PipelineService) LazyKt.lazy(org.koin.mp.KoinPlatformTools.INSTANCE.defaultLazyMode(),
            () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PipelineService.class), null, null)).getValue();
   }

   public final TermsOfUseChecker getTermsOfUseChecker() {
      return (TermsOfUseChecker) LazyKt.lazy(org.koin.mp.KoinPlatformTools.INSTANCE.defaultLazyMode(),
            () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TermsOfUseChecker.class), null, null)).getValue();
   }

   public final ConfigBinding getConfigBinding() {
      return (ConfigBinding) LazyKt.lazy(org.koin.mp.KoinPlatformTools.INSTANCE.defaultLazyMode(),
            () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ConfigBinding.class), null, null)).getValue();
   }

   public final PipelineStore getPipelineStore() {
      return (PipelineStore) LazyKt.lazy(org.koin.mp.KoinPlatformTools.INSTANCE.defaultLazyMode(),
            () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PipelineStore.class), null, null)).getValue();
   }

   public final PipelineMonitor getPipelineMonitor() {
      return (PipelineMonitor) LazyKt.lazy(org.koin.mp.KoinPlatformTools.INSTANCE.defaultLazyMode(),
            () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PipelineMonitor.class), null, null)).getValue();
   }

   public final Pipeline getPipeline() {
      return (Pipeline) LazyKt.lazy(org.koin.mp.KoinPlatformTools.INSTANCE.defaultLazyMode(),
            () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Pipeline.class), null, null)).getValue();
   }
}
