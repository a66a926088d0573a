/*
 * Finds the count-event handler registered under a key, through the EventRegistry service, and
 * starts it.
 */
package engagement;

import app.health.countevent.CountEventHandler;
import app.health.lib.ProviderKey;
import app.health.lib.ProviderResult;
import app.inject2.AppServices;
import app.viewmodel.ViewModelMarker;

public class EventDispatcher implements ViewModelMarker {

     /**
      * Yields null when AppServices resolves no EventRegistry; otherwise the lookup is deferred to
      * the registry's provider.
      */
     public final ProviderResult lookupEvent(ProviderKey providerKey)  {
        EventRegistry registry = AppServices.resolveDependency(EventRegistry.class);
        return registry != null ? registry.getConfig().resolve(providerKey) : null;

    }

  public void dispatchEvent(ProviderKey providerKey) {
      CountEventHandler registeredEvent = (CountEventHandler) lookupEvent(providerKey);
      // This null check covers both a missing registry and a key that resolves to nothing; in
      // either case nothing is started.
      if (registeredEvent != null) {
          registeredEvent.start();
      }
    }
}
