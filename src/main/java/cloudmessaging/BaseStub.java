package cloudmessaging;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseStub extends Binder
  implements IInterface
{
  public BaseStub(String paramString)
  {
    // Registering the descriptor lets queryLocalInterface return this object to same-process
    // callers.
    attachInterface(this, "com.google.android.gms.cloudmessaging.internal.IRegisterCallback");
  }

  @Override
  public final IBinder asBinder()
  {
    return this;
  }

  /**
   * User codes must carry this stub's interface token or enforceInterface throws; a system code
   * Binder does not handle still reaches dispatchTransaction.
   */
  @Override
  public final boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    // Codes above the last user transaction are system transactions handled by Binder.
    if (paramInt1 > 16777215)
    {
      if (super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2))
        return true;
    }
    else
      paramParcel1.enforceInterface(getInterfaceDescriptor());
    return dispatchTransaction(paramInt1, paramParcel1, paramParcel2, paramInt2);
  }

  /**
   * Implementations return false for codes they don't handle.
   */
  public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
