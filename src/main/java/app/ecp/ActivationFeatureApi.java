package app.ecp;

import com.quanorix.framework.observable.AsyncResult;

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
    AsyncResult activate(String sessionId);

}
