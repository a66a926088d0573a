package callbacks;

import events.Event;

public interface EventListener {

   /**
    * Receives each event together with its name.
    */
   void onEvent(String name, Event event);
}
