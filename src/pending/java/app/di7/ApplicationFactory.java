/*
 * Dagger Factory that supplies an Application from an AppContextModule, with no qualifier or scope
 * recorded. get() goes through the static provideApplication, which asks the module to turn its
 * Context into an Application.
 */
package app.di7;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationFactory implements Factory<Application> {
   public final AppContextModule module;

   public ApplicationFactory(AppContextModule module) {
      this.module = module;
   }

   public static ApplicationFactory create(AppContextModule module) {
      return new ApplicationFactory(module);
   }

   /**
    * checkNotNullFromProvides throws if the module yields null.
    */
   public static Application provideApplication(AppContextModule module) {
      return (Application)Preconditions.checkNotNullFromProvides(module.provideApplication());
   }

   public Application get() {
      return provideApplication(this.module);
   }
}
