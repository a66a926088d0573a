/*
 * Accepts requests for posting, optionally with a callback for failures.
 */
package tasks;

public interface Dispatcher {
    void post(Request request);

    void postWithErrorCallback(Request request, ErrorCallback errorCallback);
}
