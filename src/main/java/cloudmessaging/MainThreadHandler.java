/*
 * Handler subclass whose constructors pass the given looper, and optionally a callback, to
 * Handler.
 */
package cloudmessaging;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler
{
  public MainThreadHandler(Looper looper)
  {
    super(looper);
    Looper.getMainLooper();
  }

  public MainThreadHandler(Looper looper, Handler.Callback callback)
  {
    super(looper, callback);
    Looper.getMainLooper();
  }
}
