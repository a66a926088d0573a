/*
 * Callback that receives a single String value through accept.
 */
package app.callback2;

public interface TextConsumer {
    void accept(String value);
}
