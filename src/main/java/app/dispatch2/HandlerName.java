/*
 * Wraps a single string that names a handler; HandlerScanner attaches it to each binding it
 * builds.
 */
package app.dispatch2;

public class HandlerName {
    public String value;

    public HandlerName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
