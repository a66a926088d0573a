/*
 * Dagger Factory that turns an Activity into an ActivityProvider: get() pulls an Activity from the
 * injected Provider and hands it to the static provideActivity, which calls
 * ActivityModule.provideActivityProvider. The binding is recorded with Reusable scope.
 */
package app.di7;

import android.app.Activity;

import activity.ActivityProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ActivityProviderFactory implements Factory<ActivityProvider> {
   public final Provider<Activity> provider;

   public ActivityProviderFactory(Provider<Activity> provider) {
      this.provider = provider;
   }

   public static ActivityProviderFactory create(Provider<Activity> provider) {
      return new ActivityProviderFactory(provider);
   }

   /**
    * checkNotNullFromProvides throws if the module method returns null, so callers never receive a
    * null ActivityProvider.
    */
   public static ActivityProvider provideActivity(Activity activity) {
      return (ActivityProvider)Preconditions.checkNotNullFromProvides(ActivityModule.provideActivityProvider(activity));
   }

   public ActivityProvider get() {
      return provideActivity((Activity)this.provider.get());
   }
}
