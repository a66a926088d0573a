/*
 * Declares a closeable store of events grouped by TransportContext. Contexts can be listed and
 * their events loaded, persisted as StoredEvent, deleted or marked failed, and a next call time
 * can be recorded and read per context.
 */
package app.event;

import transport.Event;
import transport.TransportContext;

import java.io.Closeable;

/*
 * Event database
 */
public interface EventStore extends Closeable {
  
  Iterable getTransportContexts();
  
  Iterable loadEvents(TransportContext transportContext);

  boolean hasPendingEvents(TransportContext transportContext);

  int countEvents();

  StoredEvent persist(TransportContext transportContext, Event event);

  void deleteEvents(final Iterable events);

  void recordFailedEvents(final Iterable events);
  
  void recordNextCallTime(TransportContext transportContext, long nextCallTimeMs);
  
  long getNextCallTime(TransportContext transportContext);
  
}
