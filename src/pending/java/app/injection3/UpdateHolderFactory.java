/*
 * Dagger factory that wraps the Invocable from its single provider into a new UpdateHolder on
 * every get(); no scope is recorded and nothing is cached.
 */
package app.injection3;

import continuation.Invocable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateHolderFactory implements Factory<UpdateHolder> {
   public final Provider updateSourceProvider;

   public UpdateHolderFactory(Provider updateSourceProvider) {
      this.updateSourceProvider = updateSourceProvider;
   }

   public static UpdateHolderFactory create(Provider<Invocable> updateSourceProvider) {
      return new UpdateHolderFactory(updateSourceProvider);
   }

   public static UpdateHolder newInstance(Invocable updateSource) {
      return new UpdateHolder(updateSource);
   }

   @Override
   public UpdateHolder get() {
      // The provider is consulted on each call, not at create() time.
      return newInstance((Invocable)this.updateSourceProvider.get());
   }
}
