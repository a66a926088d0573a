package http;

import yq0.l_2;

/**
 * Callback for a request's outcome: onError gets an l_2, onResponse gets the data.
 */
public interface ResponseListener {
    void onError(l_2 error);

    void onResponse(Object data);
}
