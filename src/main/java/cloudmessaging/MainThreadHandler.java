package cloudmessaging;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler
{
  /**
   * Messages run on the given looper, which need not be the main one.
   */
  public MainThreadHandler(Looper paramLooper)
  {
    super(paramLooper);
    Looper.getMainLooper();
  }

  public MainThreadHandler(Looper paramLooper, Handler.Callback paramCallback)
  {
    super(paramLooper, paramCallback);
    Looper.getMainLooper();
  }
}
