/*
 * Dagger Factory that supplies the Context held by an AppContextModule, bound under the Hilt
 * ApplicationContext qualifier. get() delegates to the static provideApplicationContext, which
 * calls module.provideContext() on every call.
 */
package app.di7;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationContextFactory implements Factory<Context> {
   public final AppContextModule module;

   public ApplicationContextFactory(AppContextModule module) {
      this.module = module;
   }

   public static ApplicationContextFactory create(AppContextModule module) {
      return new ApplicationContextFactory(module);
   }

   /**
    * A null Context from the module makes checkNotNullFromProvides throw, so null is never
    * injected.
    */
   public static Context provideApplicationContext(AppContextModule module) {
      return (Context)Preconditions.checkNotNullFromProvides(module.provideContext());
   }

   public Context get() {
      return provideApplicationContext(this.module);
   }
}
