/*
 * Factory the API definition uses to create CloudMessagingClient instances, passing the context,
 * looper, settings and connection listeners straight through.
 */
package cloudmessaging;

import android.content.Context;
import android.os.Looper;

import apicalls.ConnectionCallbacks;
import apicalls.ConnectionFailedListener;
import apis.ApiDefinition;
import clientcore.ClientSettings;

public final class CloudMessagingFactory extends ApiDefinition.ClientFactory
{
  @Override
  public final ApiDefinition.ApiClient buildClient(Context paramContext, Looper paramLooper, ClientSettings paramSettings, Object paramObject, ConnectionCallbacks paramCallbacks, ConnectionFailedListener paramListener)
  {
    // The cast expects the no-options type that CloudMessagingApi is built with; any other options
    // object fails here with ClassCastException.
    ApiDefinition.Options.NoOptions noOptions = (ApiDefinition.Options.NoOptions)paramObject;
    return new CloudMessagingClient(paramContext, paramLooper, paramSettings, paramCallbacks, paramListener);
  }
}
