package app.viewmodel;

import android.content.Context;

import app.locator.Identified;

/**
 * The three create variants and getViewModel share one signature; ViewModelFactoryImpl handles all
 * four the same way.
 */
public interface ViewModelFactoryProvider {

   <T extends Identified> T create(Class<T> modelClass);

   <T extends Identified> T createWithExtras(Class<T> modelClass);

   <T extends Identified> T createFor(Class<T> modelClass);

   /**
    * Returns the application context associated with this provider.
    *
    * @return the application context
    */
   Context getApplicationContext();

   <T extends Identified> T getViewModel(Class<T> modelClass);
}
