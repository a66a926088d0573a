package cloudmessaging;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class BaseProxy implements IInterface
{
  public final IBinder remote;
  public final String descriptor;

  public BaseProxy(IBinder paramIBinder, String paramString)
  {
    this.remote = paramIBinder;
    this.descriptor = "com.google.android.gms.cloudmessaging.internal.ICloudMessagingService";
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }

  public final Parcel obtainParcel()
  {
    Parcel localParcel = Parcel.obtain();
    // The token lets the receiving stub's enforceInterface check match this descriptor.
    localParcel.writeInterfaceToken(this.descriptor);
    return localParcel;
  }

  public final void transactAndRecycle(int paramInt, Parcel paramParcel)
  {
    try
    {
      Parcel localParcel = Parcel.obtain();
      try
      {
        // Flags 0 makes a blocking two-way call that waits for the reply.
        this.remote.transact(paramInt, paramParcel, localParcel, 0);
        // Rethrows an exception that the remote side wrote into the reply.
        localParcel.readException();
      }
      finally
      {
        // Both parcels are recycled even on failure, so callers must not reuse the parcel they
        // passed in.
        paramParcel.recycle();
        localParcel.recycle();
      }
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }

  // Rethrows checked failures such as RemoteException without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
