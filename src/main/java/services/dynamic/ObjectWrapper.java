/*
 * Binder interface for the dynamic object wrapper, with a stub base class whose wrap method turns
 * a raw IBinder into an ObjectWrapper.
 */
package services.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import support.BinderStub;

public interface ObjectWrapper extends IInterface {

  abstract class ObjectWrapperStub extends BinderStub implements ObjectWrapper {

    public ObjectWrapperStub() {
      super("com.google.android.gms.dynamic.IObjectWrapper");
    }

    public static ObjectWrapper wrap(IBinder binder) {
      if (binder == null) {
        return null;
      }
      // A binder that lives in this process returns its own object for this descriptor, so calls
      // skip IPC; a remote binder yields null here and gets a proxy instead, and a null binder has
      // already returned null.
      IInterface queryLocalInterface = binder
          .queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
      if (queryLocalInterface instanceof ObjectWrapper) {
        return (ObjectWrapper) queryLocalInterface;
      } else {
        return new ObjectWrapperProxy(
            binder);
      }
    }
  }
}
