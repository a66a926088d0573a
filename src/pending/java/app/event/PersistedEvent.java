/*
 * Immutable StoredEvent that holds an id, a transport context and an event. The constructor
 * rejects nulls, so equals, hashCode and toString can use the fields without null checks.
 */
package app.event;


import transport.Event;
import transport.TransportContext;

/*
 * Stored event with its id and transport context
 */
public final class PersistedEvent extends StoredEvent {
  
  public final long eventId;
  public final TransportContext transportContext;
  public final Event event;
  
  public PersistedEvent(final long eventId, final TransportContext transportContext, final Event event) {
    this.eventId = eventId;
    // A null context or event throws NullPointerException here, so no instance ever holds either
    // as null.
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    } else {
      this.transportContext = transportContext;
    }
    if (event == null) {
      throw new NullPointerException("Null event");
    } else {
      this.event = event;
    }
  }
  
  @Override
  public Event getEvent() {
    return event;
  }
  
  @Override
  public long getEventId() {
    return eventId;
  }
  
  @Override
  public TransportContext getTransportContext() {
    return transportContext;
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof StoredEvent) {
      StoredEvent that = (StoredEvent) o;
      return this.eventId == that.getEventId()
          && this.transportContext.equals(that.getTransportContext())
          && this.event.equals(that.getEvent());
    } else {
      return false;
    }
  }
  
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit id into 32 bits by xoring its high and low halves. For example, id
    // 0x100000005 folds to 1 xor 5 = 4, which is then mixed in with the multiplier like the other
    // fields.
    h$ ^= (int) ((eventId >>> 32) ^ eventId);
    h$ *= 1000003;
    h$ ^= transportContext.hashCode();
    h$ *= 1000003;
    h$ ^= event.hashCode();
    return h$;
  }
  
  @Override
  public String toString() {
    return "PersistedEvent{" + "id=" + eventId + ", "
        + "transportContext=" + transportContext + ", "
        + "event=" + event + "}";
  }
  
}
