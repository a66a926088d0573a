/*
 * Interface for resetting, recording a result with a begin value, drop reason and message, and
 * reading status as a LogRequest.
 */
package app.event;

import app.telemetry.LogEventDropped;
import app.telemetry.LogRequest;

public interface EventDispatcher {
  
  public void reset();

  public void recordResult(long begin, LogEventDropped.DropReason reason, String message);

  public LogRequest getStatus();

}
