/*
 * Client proxy for the cloud messaging service that sends requests over transaction code 1.
 */
package cloudmessaging;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import apis.RequestMetadata;
import rpc.MessagingRequest;

public final class CloudMessagingProxy extends BaseProxy
  implements IInterface
{
  public CloudMessagingProxy(IBinder paramIBinder)
  {
    super(paramIBinder, "com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
  }

  public final void sendRequest(RegisterCallback paramRegisterCallback, MessagingRequest request, RequestMetadata paramMetadata)
  {
    Parcel localParcel = obtainParcel();
    // Writes the callback binder, the request and the metadata in that order, and the service must
    // read them back in the same order.
    ParcelCodec.writeStrongBinder(localParcel, paramRegisterCallback);
    ParcelCodec.writeParcelable(localParcel, request);
    ParcelCodec.writeParcelable(localParcel, paramMetadata);
    transactAndRecycle(1, localParcel);
  }
}
