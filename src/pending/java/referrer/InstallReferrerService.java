/*
 * Binder interface for asking a remote service for install referrer data as a Bundle.
 * Stub.asInterface hands back an in-process implementation when the binder has one registered
 * under the referrer descriptor, and otherwise wraps the binder in Proxy2. Proxy2 writes the
 * request Bundle after the interface token, sends it, and reads a Bundle from the reply.
 */
package referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.referrer.aidl.ParcelHelper;
import app.referrer.aidl.ReferrerServiceProxy;
import app.referrer.aidl.ReferrerServiceStub;

public interface InstallReferrerService extends IInterface {

    Bundle getInstallReferrer(Bundle params);


    abstract class Stub extends ReferrerServiceStub implements InstallReferrerService {

        /**
         * Returns the local implementation behind the binder if there is one,
         * otherwise a proxy to the remote service.
         */
        public static InstallReferrerService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Returns non-null only when obj is a local Binder that attached an interface under
            // this descriptor.
            IInterface iin = obj.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (((iin != null) && (iin instanceof InstallReferrerService))) {
                return ((InstallReferrerService) iin);
            }
            return new Proxy2(obj);
        }

        public static class Proxy2 extends ReferrerServiceProxy implements InstallReferrerService {

            public Proxy2(IBinder remote) {
                super(remote);
            }


            @Override
            public final Bundle getInstallReferrer(Bundle request) {

                Parcel data = obtainParcel();

                ParcelHelper.writeBundle(data, request);

                Parcel reply = transactAndRead(data);
                Bundle response = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
                // The response is read fully before the reply parcel is recycled.
                reply.recycle();
                return response;
            }

        }
    }
}
