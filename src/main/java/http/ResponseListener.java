package http;

import kotlin.jvm.functions.Function1;

/**
 * Callback for a request's outcome: onError gets a Function1, onResponse gets the data.
 */
public interface ResponseListener {
    void onError(Function1 error);

    void onResponse(Object data);
}
