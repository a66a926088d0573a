/*
 * Wraps a remote binder as an ObjectWrapper, tagged with the same descriptor string the stub uses.
 */
package services.dynamic;

import android.os.IBinder;

import support.RemoteProxy;

public final class ObjectWrapperProxy extends RemoteProxy implements ObjectWrapper {

  public ObjectWrapperProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
  }
}
