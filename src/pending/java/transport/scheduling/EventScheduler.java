package transport.scheduling;

import transport.EventInfo;
import transport.TransportContext;

import tasks.ErrorCallback;

/**
 * In the default implementation, a null error on the callback means success.
 */
public interface EventScheduler {

  /** Schedules dispatch of an event described by the given args */
  void schedule(
      TransportContext transportContext, EventInfo eventInfo, ErrorCallback errorCallback);
}
