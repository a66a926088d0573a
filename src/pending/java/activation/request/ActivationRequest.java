/*
 * Wraps one activation call as an AccountRequest. prepare runs the call through the executor and
 * stores the result, and isReady reads that stored result. execute hands the result to subscribers
 * of getResultHandler. Calls must follow that order, because result is unset until prepare runs.
 */
package activation.request;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

import com.quanorix.account.feature.request.domain.AccountRequest;
import com.quanorix.commoncore.core.ecp.EcpRequestBase;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.subjects.SingleSubject;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;
import mdm.tls.MdmRequestExecutor;

public final class ActivationRequest extends AccountRequest {
    public final MdmRequestExecutor activationApi;
    public final ApiRequest activationParams;

    public final SingleSubject resultHandler;

    public ApiResult result; // result is from executor

    public ActivationRequest(MdmRequestExecutor activationApi,
        ApiRequest activationParams) {
        // The base request gets the response object from the params and the RETRY_ALL retry
        // option.
        super(activationParams.getResponse(), EcpRequestBase.RequestRetryOption.RETRY_ALL, false);
        this.activationApi = activationApi;
        this.activationParams = activationParams;
        this.resultHandler = SingleSubject.create();
    }

    @Override
    public boolean isReady() {
        // True only for a failed result whose error code is neither 400 nor 401; a 500 failure
        // gives true, while a 401 failure or any success gives false.
        if (result.isFailure()
            && result.getErrorCode() != HTTP_BAD_REQUEST
            && result.getErrorCode() != HTTP_UNAUTHORIZED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void execute() {
        resultHandler.onSuccess(result);
    }

    @Override
    public boolean conflictsWith(AccountRequest other) {
        // Two activation requests conflict when their parameter objects have the same runtime
        // class, whatever their contents.
        return other instanceof ActivationRequest
            && activationParams.getClass() == ((ActivationRequest) other).activationParams.getClass();
    }

    @Override
    public boolean canMerge(AccountRequest other) {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized boolean prepare() {
        // Synchronized so that concurrent prepare calls on one request run the executor one at a
        // time.
        result = activationApi.execute(activationParams);
        return result.isSuccess();
    }

    /**
     * Exposes the subject as a Single, so callers can subscribe but cannot emit.
     */
    public final Single getResultHandler() {
        return resultHandler;
    }
}
