/*
 * Service client setup for cloud messaging. It names the remote interface descriptor and the start
 * action used to reach the service, and sets a minimum service version. It enables client
 * telemetry and turns the connected binder into a CloudMessagingProxy.
 */
package cloudmessaging;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import apicalls.ConnectionCallbacks;
import apicalls.ConnectionFailedListener;
import clientcore.ClientSettings;
import clientcore.ServiceClient;
import features.ApiFeature;
import rpc.MessagingFeatures;

public final class CloudMessagingClient extends ServiceClient
{
  public CloudMessagingClient(Context paramContext, Looper paramLooper, ClientSettings paramSettings, ConnectionCallbacks paramCallbacks, ConnectionFailedListener paramListener)
  {
    super(paramContext, paramLooper, 457, paramSettings, paramCallbacks, paramListener);
  }

  @Override
  public final String getServiceDescriptor()
  {
    return "com.google.android.gms.cloudmessaging.internal.ICloudMessagingService";
  }

  @Override
  public final String getStartServiceAction()
  {
    return "com.google.android.gms.cloudmessaging.service.START";
  }

  @Override
  public final boolean usesClientTelemetry()
  {
    return true;
  }

  @Override
  public final int getMinApkVersion()
  {
    return 261200000;
  }

  @Override
  public final IInterface createServiceInterface(IBinder paramIBinder)
  {
    // A null binder yields no interface rather than a proxy.
    if (paramIBinder == null)
      return null;
    // For an in-process binder, queryLocalInterface returns the local object, which is reused if
    // it is already a proxy; otherwise a new proxy wraps the binder.
    IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
    if ((localIInterface instanceof CloudMessagingProxy))
      return (CloudMessagingProxy)localIInterface;
    return new CloudMessagingProxy(paramIBinder);
  }

  @Override
  public final ApiFeature[] getApiFeatures()
  {
    return MessagingFeatures.ALL;
  }
}
