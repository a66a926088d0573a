/*
 * Body of a cloud messaging send call. Given the connected client and a task completion source, it
 * stamps the request with this app's version code. It then sends the request to the service proxy
 * along with request metadata and a callback that completes the task.
 */
package cloudmessaging;

import android.content.pm.PackageManager;

import apicalls.RemoteCall;
import async.TaskCompletionSource;
import clientcore.BaseServiceClient;
import rpc.MessagingRequest;
import app.context.PackageQueryHolder;

public final class ClientCallback
  implements RemoteCall
{
  public final CloudMessagingApi service;
  public final MessagingRequest options;

  public ClientCallback(CloudMessagingApi paramCloudMessagingApi, MessagingRequest options)
  {
    this.service = paramCloudMessagingApi;
    this.options = options;
  }

  @Override
  public final void accept(Object paramObject1, Object paramObject2)
  {
    CloudMessagingApi service = this.service;
    TaskCompletionSource completionSource = (TaskCompletionSource)paramObject2;
    BaseServiceClient client = (CloudMessagingClient)paramObject1;
    RegisterCallbackImpl callback = new RegisterCallbackImpl(service, completionSource);
    int i = 0;
    try
    {
      // Looks up this app's own package info; flags 0 ask for no extra data.
      i = PackageQueryHolder.getPackageQuery(service.getContext()).getPackageInfo(service.getContext().getPackageName(), 0).versionCode;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      // The version code stays 0 when the own package can't be resolved.
    }
    MessagingRequest options = this.options;
    // The stored request object is changed in place, so the version code lands on the same object
    // that was passed to send.
    options.setVersionCode(i);
    ((CloudMessagingProxy)client.getService()).sendRequest(callback, options, ServiceOptions.getServiceOptions(client.getContext()).toBuilder().setEnabled(true).build());
  }
}
