/*
 * Observer adapter that forwards a result list to the AsyncResult given at construction;
 * ThreatResolver attaches it to the base processFoundThreats result.
 */
package app.antivirus2;

import java.util.List;

import com.quanorix.framework.observable.AsyncResult;
import com.quanorix.framework.observable.Observer;

public class ResolveCallback extends Observer {

    public final ThreatResolver resolver;
    public final AsyncResult callback;

    public ResolveCallback(ThreatResolver resolver1, AsyncResult response) {
        this.resolver = resolver1;
        this.callback = response;
    }

    public void deliverResult(List paramList) {
        this.callback.onResult(paramList);
    }

    @Override
    public void onResult(Object arg0) {
        // The untyped result is cast to List before forwarding, so a value that is not a list
        // fails here with ClassCastException.
        this.deliverResult((List) arg0);
    }
}
