/*
 * Client-side binder proxy base for a remote service interface. A subclass first calls
 * obtainParcel to get a request parcel that already carries the interface token. It fills in the
 * arguments, then passes the parcel to transactAndRecycle, which makes a blocking call and
 * surfaces any exception the remote side reported.
 */
package cloudmessaging;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class BaseProxy implements IInterface
{
  public final IBinder remote;
  public final String descriptor;

  public BaseProxy(IBinder remote, String descriptor)
  {
    this.remote = remote;
    this.descriptor = "com.google.android.gms.cloudmessaging.internal.ICloudMessagingService";
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }

  public final Parcel obtainParcel()
  {
    Parcel data = Parcel.obtain();
    // The token goes first so the receiving stub's enforceInterface can reject parcels written for
    // another interface.
    data.writeInterfaceToken(this.descriptor);
    return data;
  }

  public final void transactAndRecycle(int code, Parcel data)
  {
    try
    {
      Parcel reply = Parcel.obtain();
      try
      {
        // Flags 0 make this a synchronous call that waits until the reply parcel is filled.
        this.remote.transact(code, data, reply, 0);
        // Rethrows an exception the remote side wrote into the reply, so a remote failure reaches
        // the caller rather than passing silently.
        reply.readException();
      }
      finally
      {
        // Both parcels are recycled even when the call throws, so callers must not touch the data
        // parcel after this method.
        data.recycle();
        reply.recycle();
      }
    }
    catch (Throwable thrown)
    {
      // rethrow always throws itself, so this throw statement is never reached.
      throw rethrow(thrown);
    }
  }

  // Rethrows checked failures such as RemoteException without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
