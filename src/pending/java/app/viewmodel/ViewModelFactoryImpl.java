/*
 * Resolves components by class. The three create methods all go through getViewModel.
 * ViewModelMarker types are built once by reflection and kept in a concurrent map keyed by class.
 * Every other type is resolved through ServiceHub on each call.
 */
package app.viewmodel;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Context;

import app.inject2.ServiceHub;
import com.quanorix.framework.components.IComponent;
import app.usb.ReflectionUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ViewModelFactoryImpl implements ViewModelFactoryProvider {

   /**
    * Keys are classes and values are their single marker instances. The map is shared by all
    * threads that use this factory.
    */
   public Map viewModelCache = new ConcurrentHashMap();

   public ViewModelFactoryImpl() {
   }

   @Override
   public IComponent create(Class modelClass) {
      return getViewModel(modelClass);
   }

   @Override
   public IComponent createWithExtras(Class modelClass) {
      return getViewModel(modelClass);
   }

   @Override
   public IComponent createFor(Class modelClass) {
      return getViewModel(modelClass);
   }

   @Override
   public Context getApplicationContext() {
      return ApplicationComponents.getApplicationContext();
   }

   // Marker types are created once by reflection and cached; all others come from the service hub.
   @Override
   public IComponent getViewModel(Class modelClass) {
      // isAssignableFrom also accepts subtypes of ViewModelMarker, and each subtype gets its own
      // cache entry.
      if (ViewModelMarker.class.isAssignableFrom(modelClass)) {
         ViewModelMarker viewModelMarker = (ViewModelMarker) viewModelCache.get(modelClass);
         // A lock-free read serves the common case once the instance exists.
         if (viewModelMarker == null) {
            synchronized (viewModelCache) {
               // Reading again under the lock stops two threads that both missed the first read
               // from each creating and caching an instance.
               viewModelMarker = (ViewModelMarker) viewModelCache.get(modelClass);
               if (viewModelMarker == null) {
                  viewModelMarker = (ViewModelMarker) ReflectionUtils.newInstance2(modelClass, null, null);
                  viewModelCache.put(modelClass, viewModelMarker);
               }
            }
         }
         return viewModelMarker;
      }
      // This result is not cached here, so repeated calls ask ServiceHub again.
      return ServiceHub.getInstance().resolveBinding(modelClass);
   }
}
