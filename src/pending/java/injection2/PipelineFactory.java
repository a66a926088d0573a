/*
 * Hands out Pipeline objects for Dagger's object graph by asking the stored AppComponent on each
 * get call; create wraps a component, and providePipeline serves callers that hold a component but
 * no factory.
 */
package injection2;

import app.pipeline2.Pipeline;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class PipelineFactory implements Factory<Pipeline> {
   public final AppComponent component;

   public PipelineFactory(AppComponent component) {
      this.component = component;
   }

   public static PipelineFactory create(AppComponent component) {
      return new PipelineFactory(component);
   }

   public static Pipeline providePipeline(AppComponent component) {
      // Nothing is cached here, so every call asks the component again, and a null result throws
      // NullPointerException instead of being returned.
      return (Pipeline) Preconditions.checkNotNullFromProvides(component.getPipeline());
   }

   @Override
   public Pipeline get() {
      // Delegates to the static provider so both entry points agree.
      return providePipeline(this.component);
   }
}
