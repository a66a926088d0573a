/*
 * Server-side binder base. Binder handles system transaction codes. User transaction codes must
 * carry this interface's token. Every code that is not handled earlier goes to the subclass's
 * dispatchTransaction.
 */
package cloudmessaging;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseStub extends Binder
  implements IInterface
{
  public BaseStub(String descriptor)
  {
    // Attaching itself as the local interface lets queryLocalInterface return this object directly
    // to callers in the same process.
    attachInterface(this, "com.google.android.gms.cloudmessaging.internal.IRegisterCallback");
  }

  @Override
  public final IBinder asBinder()
  {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Codes above the last user transaction are system transactions handled by Binder.
    if (code > IBinder.LAST_CALL_TRANSACTION)
    {
      if (super.onTransact(code, data, reply, flags))
        return true;
    }
    else
      data.enforceInterface(getInterfaceDescriptor());
    return dispatchTransaction(code, data, reply, flags);
  }

  /**
   * Return true only for a recognised code; false is handed back to Binder unchanged.
   */
  public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
