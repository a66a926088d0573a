package app.viewmodel;

import android.content.Context;

import app.inject2.AppServices;
import app.inject2.ServiceHub;
import app.locator.Identified;
import app.usb.ReflectionUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ViewModelFactoryImpl implements ViewModelFactoryProvider {

   /**
    * Keyed by Class. Only ViewModelMarker instances are stored here; other classes never enter
    * this map.
    */
   public Map viewModelCache = new ConcurrentHashMap();

   public ViewModelFactoryImpl() {
   }

   @Override
   public Identified create(Class modelClass) {
      return getViewModel(modelClass);
   }

   @Override
   public Identified createWithExtras(Class modelClass) {
      return getViewModel(modelClass);
   }

   @Override
   public Identified createFor(Class modelClass) {
      return getViewModel(modelClass);
   }

   @Override
   public Context getApplicationContext() {
      return AppServices.getContext();
   }

   // Marker types are created once by reflection and cached; all others come from the service hub.
   @Override
   public Identified getViewModel(Class modelClass) {
      if (ViewModelMarker.class.isAssignableFrom(modelClass)) {
         ViewModelMarker viewModelMarker = (ViewModelMarker) viewModelCache.get(modelClass);
         if (viewModelMarker == null) {
            viewModelMarker = (ViewModelMarker) ReflectionUtils.newInstance2(modelClass, null, null);
            viewModelCache.put(modelClass, viewModelMarker);
         }
         return viewModelMarker;
      }
      // Non-marker classes are not cached here, so every call goes back to the service hub.
      return ServiceHub.getInstance().resolveBinding(modelClass);
   }
}
