/*
 * Single-method callback that receives an Exception reported by an operation.
 */
package tasks;

public interface ErrorCallback {
    void onError(Exception exc);
}
