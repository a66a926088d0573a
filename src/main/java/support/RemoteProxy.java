/*
 * Client side of a binder interface: obtainParcel starts a request with the interface token, the
 * caller appends arguments, and transact sends it synchronously. transact always recycles the
 * request, rethrows exceptions the remote side wrote into the reply, and otherwise returns the
 * reply for the caller to read and recycle.
 */
package support;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {

    public final IBinder remote;

    public final String descriptor;


    public RemoteProxy(IBinder remote, String descriptor) {

        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainParcel() {

        Parcel p = Parcel.obtain();
        p.writeInterfaceToken(descriptor);
        return p;
    }

    public final Parcel transact(int action, Parcel data) throws RemoteException {

        Parcel reply = Parcel.obtain();

        try {
            remote.transact(action, data, reply, 0);

            reply.readException();

        } catch (RuntimeException ex) {

            reply.recycle();
            throw ex;

        } finally {

            data.recycle();
        }

        return reply;
    }
}
