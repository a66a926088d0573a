/*
 * Default methods route every request to the provider held in ViewModelHolder. getProvider reads
 * that static field on each call, so reassigning it redirects all later requests.
 */
package app.viewmodel;

import android.content.Context;

import com.quanorix.framework.components.IComponent;

public interface ViewModelFactoryDelegate {

   /**
    * Like createWithExtras and createFor, this calls the provider's getViewModel, not the
    * provider's method of the same name.
    */
   default <T extends IComponent> T create(Class<T> modelClass) {
      ViewModelFactoryProvider s = getProvider();
      return s.getViewModel(modelClass);
   }

   default <T extends IComponent> T createWithExtras(Class<T> modelClass) {
      ViewModelFactoryProvider s = getProvider();
      return s.getViewModel(modelClass);
   }

   default <T extends IComponent> T createFor(Class<T> modelClass) {
      ViewModelFactoryProvider s = getProvider();
      return s.getViewModel(modelClass);
   }

   default Context getApplicationContext() {
      ViewModelFactoryProvider s = getProvider();
      return s.getApplicationContext();
   }

   default <T extends IComponent> T getViewModel(Class<T> modelClass) {
      ViewModelFactoryProvider s = getProvider();
      return s.getViewModel(modelClass);
   }

   default ViewModelFactoryProvider getProvider() {
      return ViewModelHolder.getFactory();
   }
}
