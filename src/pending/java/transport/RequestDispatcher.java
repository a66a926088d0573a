/*
 * Receives each SendRequest together with its error callback; TransportRuntime implements it.
 */
package transport;

import tasks.ErrorCallback;

public interface RequestDispatcher {
    void dispatch(SendRequest request, ErrorCallback cb);
}
