/*
 * Holds one Context and offers it either as it is or turned into an Application by
 * ApplicationProvider.getApplication. Both methods read the stored field on every call.
 */
package app.di7;

import android.app.Application;
import android.content.Context;

import app.context.ApplicationProvider;

public final class AppContextModule {
   public final Context context;

   public AppContextModule(Context context) {
      this.context = context;
   }

   public Application provideApplication() {
      return ApplicationProvider.getApplication(this.context);
   }

   public Context provideContext() {
      return this.context;
   }
}
