/*
 * Dagger module methods that expose one EcpSender as both a TaskScheduler and a RequestHandler by
 * returning it unchanged.
 */
package account.request;

import app.flow8.TaskScheduler;
import app.request.EcpSender;

import com.quanorix.account.feature.request.domain.RequestHandler;

public class RequestModule {
    public TaskScheduler provideEdfSender(EcpSender ecpSender) {
        return ecpSender;
    }

    public RequestHandler provideRequestDomain(EcpSender ecpSender) {
        return ecpSender;
    }
}
