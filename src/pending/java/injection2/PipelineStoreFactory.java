/*
 * Provides PipelineStore instances for Dagger by reading them from the held AppComponent on every
 * get, so any sharing of one store between callers depends on that component getter, not on this
 * factory.
 */
package injection2;

import app.pipeline2.PipelineStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class PipelineStoreFactory implements Factory<PipelineStore> {
   /**
    * Set once by the constructor, never replaced, and read on every get call.
    */
   public final AppComponent component;

   public PipelineStoreFactory(AppComponent component) {
      this.component = component;
   }

   public static PipelineStoreFactory create(AppComponent component) {
      return new PipelineStoreFactory(component);
   }

   public static PipelineStore providePipelineStore(AppComponent component) {
      return (PipelineStore) Preconditions.checkNotNullFromProvides(component.getPipelineStore());
   }

   @Override
   public PipelineStore get() {
      // Goes through the static provider to keep both paths equal.
      return providePipelineStore(this.component);
   }
}
