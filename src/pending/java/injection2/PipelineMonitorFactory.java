/*
 * Supplies PipelineMonitor objects to Dagger-built graphs: get forwards to providePipelineMonitor,
 * which fetches a monitor from the held AppComponent and refuses null.
 */
package injection2;

import app.pipeline2.PipelineMonitor;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class PipelineMonitorFactory implements Factory<PipelineMonitor> {
   public final AppComponent component;

   /**
    * The component is stored without a null check, so a null one fails with NullPointerException
    * only once get or the provider runs, not here.
    */
   public PipelineMonitorFactory(AppComponent component) {
      this.component = component;
   }

   public static PipelineMonitorFactory create(AppComponent component) {
      return new PipelineMonitorFactory(component);
   }

   public static PipelineMonitor providePipelineMonitor(AppComponent component) {
      return (PipelineMonitor) Preconditions.checkNotNullFromProvides(component.getPipelineMonitor());
   }

   @Override
   public PipelineMonitor get() {
      // Shares the static provider so injected and direct calls match.
      return providePipelineMonitor(this.component);
   }
}
