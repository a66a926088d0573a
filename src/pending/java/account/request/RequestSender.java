/*
 * Sends a RemoteRequest by looking up the account service in the stored Koin scope on every call
 * and delegating to its request client, returning the coroutine result object.
 */
package account.request;

import app.remote.RemoteRequest;
import app.remote.RemoteRequestSender;

import kotlin.coroutines.Continuation;

public final class RequestSender implements RemoteRequestSender {
    public final org.koin.core.scope.Scope scope;

    public RequestSender(org.koin.core.scope.Scope scopeContext) {
        this.scope = scopeContext;
    }

    @Override // app.remote.RemoteRequestSender
    public Object send(RemoteRequest request, Continuation continuation) {
        return AccountServiceModule.getAccountService(this.scope).getRequestClient().execute(request, continuation);
    }
}
