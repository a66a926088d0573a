/*
 * Abstract view of a stored event exposing its id, transport context and event; create returns the
 * PersistedEvent implementation, which rejects a null context or event.
 */
package app.event;

import transport.Event;
import transport.TransportContext;

/*
 * Local-side model for a stored event
 */
public abstract class StoredEvent {
  
  public abstract Event getEvent();
  
  public abstract long getEventId();
  
  public abstract TransportContext getTransportContext();
  
  public static StoredEvent create(long eventId, TransportContext transportContext, Event event) {
    return new PersistedEvent(eventId, transportContext, event);
  }
  
}
