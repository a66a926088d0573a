/*
 * Lets Dagger obtain a PipelineService: each get call asks the stored AppComponent through
 * providePipelineService, which passes the result through Dagger's null check before returning it.
 */
package injection2;

import app.pipeline2.PipelineService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class PipelineServiceFactory implements Factory<PipelineService> {
   public final AppComponent component;

   public PipelineServiceFactory(AppComponent component) {
      this.component = component;
   }

   public static PipelineServiceFactory create(AppComponent component) {
      return new PipelineServiceFactory(component);
   }

   /**
    * Static, so it can be called with only a component; a null from getPipelineService surfaces
    * here as NullPointerException.
    */
   public static PipelineService providePipelineService(AppComponent component) {
      return (PipelineService) Preconditions.checkNotNullFromProvides(component.getPipelineService());
   }

   @Override
   public PipelineService get() {
      // Shares the static provider path, so injected and direct calls behave the same.
      return providePipelineService(this.component);
   }
}
