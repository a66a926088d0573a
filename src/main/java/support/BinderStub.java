/*
 * Base for in-process binder services: the constructor registers the object under its descriptor,
 * and onTransact checks that descriptor's token on each ordinary call code before passing it to
 * handleTransaction, which subclasses override and which returns false by default.
 */
package support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {

    public BinderStub(String descriptor) {

        attachInterface(this, descriptor);
    }


    @Override
    public final IBinder asBinder() {

        return this;
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {

        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        // Codes above 0xFFFFFF are the system range; those that Binder does not handle still reach
        // handleTransaction, without a token check.
        if (code > 0xFF_FF_FF) {

            if (super.onTransact(code, data, reply, flags)) {

                return true;
            }

        } else {

            data.enforceInterface(getInterfaceDescriptor());
        }

        return handleTransaction(code, data, reply, flags);
    }
}
