package app.availability;

import api.OptionalModuleApi;
import tasks.Task;

/**
 * Provides access to the Availability API. Its methods return Tasks as result.
 *
 * <p>To retrieve an instance of {@link AvailabilityClient} use
 * {@link ClientFactory#createClient(android.content.Context)}.
 */
public interface AvailabilityClient {

  /**
   * Requests a check of the availability of the given APIs.
   *
   * @param apis the required APIs
   * @return a Task for the availability result
   */
  Task checkAvailability(OptionalModuleApi... apis);

  /**
   * Requests the APIs described by the request to be available on the device.
   *
   * @param request contains the {@link java.util.List} of required APIs
   * @return a Task for the result
   */
  Task requestAvailability(ApiRequest request);

}
