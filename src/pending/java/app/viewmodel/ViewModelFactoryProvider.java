package app.viewmodel;

import android.content.Context;

import com.quanorix.framework.components.IComponent;

/**
 * The three create variants and getViewModel share one signature; ViewModelFactoryImpl handles all
 * four the same way.
 */
public interface ViewModelFactoryProvider {

   <T extends IComponent> T create(Class<T> modelClass);

   <T extends IComponent> T createWithExtras(Class<T> modelClass);

   <T extends IComponent> T createFor(Class<T> modelClass);

   /**
    * Returns the application context associated with this provider.
    *
    * @return the application context
    */
   Context getApplicationContext();

   <T extends IComponent> T getViewModel(Class<T> modelClass);
}
