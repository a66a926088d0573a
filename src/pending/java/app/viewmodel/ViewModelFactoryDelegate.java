package app.viewmodel;

import android.content.Context;

import app.locator.Identified;

/**
 * Every default fetches the provider again on each call, so a replaced ViewModelHolder.factory
 * takes effect at once. Each create variant forwards to the provider's getViewModel, not to its
 * matching method.
 */
public interface ViewModelFactoryDelegate {

   default <T extends Identified> T create(Class<T> modelClass) {
      ViewModelFactoryProvider s = getProvider();
      return s.getViewModel(modelClass);
   }

   default <T extends Identified> T createWithExtras(Class<T> modelClass) {
      ViewModelFactoryProvider s = getProvider();
      return s.getViewModel(modelClass);
   }

   default <T extends Identified> T createFor(Class<T> modelClass) {
      ViewModelFactoryProvider s = getProvider();
      return s.getViewModel(modelClass);
   }

   default Context getApplicationContext() {
      ViewModelFactoryProvider s = getProvider();
      return s.getApplicationContext();
   }

   default <T extends Identified> T getViewModel(Class<T> modelClass) {
      ViewModelFactoryProvider s = getProvider();
      return s.getViewModel(modelClass);
   }

   default ViewModelFactoryProvider getProvider() {
      return ViewModelHolder.getFactory();
   }
}
