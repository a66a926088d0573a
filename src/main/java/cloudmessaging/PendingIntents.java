/*
 * Chooses the PendingIntent mutability flag for the running SDK level and wraps
 * PendingIntent.getBroadcast without changing its arguments.
 */
package cloudmessaging;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public abstract class PendingIntents
{
  public static final int mutableFlag;

  static
  {
    // Stays 0 below Android 12 (API S), so callers can OR mutableFlag into their flags on any
    // version.
    int flag = 0;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
      flag = PendingIntent.FLAG_MUTABLE;
    mutableFlag = flag;
  }

  public static PendingIntent getBroadcastIntent(Context context, int notId, Intent intent, int flags)
  {
    return PendingIntent.getBroadcast(context, notId, intent, flags);
  }
}
