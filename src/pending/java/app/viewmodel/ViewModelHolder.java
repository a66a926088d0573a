/*
 * Holds the process-wide provider, a ViewModelFactoryImpl unless reassigned.
 */
package app.viewmodel;

public abstract class ViewModelHolder {

   public static ViewModelFactoryProvider factory = new ViewModelFactoryImpl();

   public static ViewModelFactoryProvider getFactory() {
      return factory;
   }
}
