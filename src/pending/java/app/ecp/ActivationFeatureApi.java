package app.ecp;

import async.ResponseHolder;

import app.dispatch2.TypedKey;

/**
 * Public API for ECP activation feature
 */
public interface ActivationFeatureApi extends TypedKey {

    /**
     * Starts activation process asynchronously
     *
     * @param sessionId Session ID
     */
    ResponseHolder activate(String sessionId);

}
