/*
 * Entry point for cloud messaging. send wraps each request in a ClientCallback and executes it as
 * an API call that requires the core messaging features. It returns the pending task that the
 * registration callback later completes.
 */
package cloudmessaging;

import android.content.Context;

import apicalls.ApiCall;
import apis.ApiClientBase;
import apis.ApiDefinition;
import async.PendingTask;
import rpc.MessagingClient;
import rpc.MessagingFeatures;
import rpc.MessagingRequest;

public final class CloudMessagingApi extends ApiClientBase
  implements MessagingClient
{
  public static final ApiDefinition.ApiClientKey callbacks = new ApiDefinition.ApiClientKey();
  public static final ApiDefinition.ClientFactory factory = new CloudMessagingFactory();
  /**
   * The API definition ties its name to the factory that builds CloudMessagingClient and to the
   * client key.
   */
  public static final ApiDefinition api = new ApiDefinition("CloudMessaging.API", factory, callbacks);

  public CloudMessagingApi(Context paramContext)
  {
    super(paramContext, api, ApiDefinition.Options.NONE, ApiClientBase.Settings.DEFAULT);
  }

  @Override
  public final PendingTask send(MessagingRequest paramRequest)
  {
    return execute(ApiCall.builder().setFeatures(MessagingFeatures.CORE).run(new ClientCallback(this, paramRequest)).setMethodKey(39001).build());
  }
}
