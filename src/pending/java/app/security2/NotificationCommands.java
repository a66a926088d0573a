/*
 * Base for modules that show or hide notifications through the shared NotificationController. Each
 * show or hide first maps the channel id through resolveChannelId and then updates the controller.
 * It then broadcasts NOTIFICATION_VISIBILITY_CHANGED with the id and the new visibility. Every
 * call does nothing when no controller instance exists, and the int overloads only wrap the id in
 * a NotificationId.
 */
package app.security2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.util.Pair;

import java.util.List;

import com.quanorix.framework.commands.CommandHelper;
import app.events3.EventKeys;
import factory.ClassFactory;
import app.guard.NotificationId;
import app.modules.ModuleHandlers;
import app.notify2.NotificationController;
import app.notify2.NotificationSpec;

public abstract class NotificationCommands extends ModuleHandlers
{
  public NotificationController getNotificationController()
  {
    return NotificationController.getInstance();
  }

  public void hideNotification(int paramInt1, int paramInt2)
  {
    hideNotification(paramInt1, new NotificationId(paramInt2));
  }

  public void hideNotification(int paramInt, NotificationId paramNotificationId)
  {
    if (getNotificationController() != null)
    {
      int i = resolveChannelId(paramInt);
      getNotificationController().removeOne(i, paramNotificationId);
      // The pair carries the notification id and false, marking it hidden.
      CommandHelper.send(EventKeys.NOTIFICATION_VISIBILITY_CHANGED, new Pair(paramNotificationId, Boolean.FALSE));
    }
  }

  public boolean isChannelEnabled(String paramString)
  {
    // Returns the matching channel's state if its id is found. It returns true when no channels
    // exist at all, and false when channels exist but none matches.
    List<NotificationChannel> localChannels = ((NotificationManager)getApplicationContext().getSystemService("notification")).getNotificationChannels();
    for (NotificationChannel localNotificationChannel : localChannels)
      if (localNotificationChannel.getId().equals(paramString))
        return localNotificationChannel.getImportance() > 0;
    return localChannels.isEmpty();
  }

  @Override
  public void onAsyncModulesInitFinished()
  {
  }

  // Falls back to id 20 when the permanent notification channel is turned off.
  public final int resolveChannelId(int paramInt)
  {
    // For example, resolveChannelId(1) returns 20 once async modules are ready and that channel is
    // off. It returns 1 before async init or while the channel is on, and any other id passes
    // through unchanged.
    if ((1 == paramInt) && (isAsyncModulesReady()) && (!isChannelEnabled("PERMANENT_CHANNEL_ID")))
      return 20;
    return paramInt;
  }

  public void showNotification(int paramInt, NotificationSpec paramNotificationSpec, NotificationId paramNotificationId)
  {
    if (getNotificationController() != null)
    {
      int i = resolveChannelId(paramInt);
      getNotificationController().addNotification(i, paramNotificationSpec, paramNotificationId);
      CommandHelper.send(EventKeys.NOTIFICATION_VISIBILITY_CHANGED, new Pair(paramNotificationId, Boolean.TRUE));
    }
  }

  public void showNotification(int paramInt1, NotificationSpec paramNotificationSpec, int paramInt2)
  {
    showNotification(paramInt1, paramNotificationSpec, new NotificationId(paramInt2));
  }

  public void showOrHideNotification(int paramInt, Class paramClass, NotificationId paramNotificationId, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // The spec is built from the given class only on the show path; hiding ignores the class.
      NotificationSpec localNotificationSpec = (NotificationSpec)ClassFactory.create(NotificationSpec.class, paramClass);
      showNotification(paramInt, localNotificationSpec, paramNotificationId);
      return;
    }
    hideNotification(paramInt, paramNotificationId);
  }

  public void showOrHideNotification(int paramInt1, Class paramClass, int paramInt2, boolean paramBoolean)
  {
    NotificationId localNotificationId = new NotificationId(paramInt2);
    showOrHideNotification(paramInt1, paramClass, localNotificationId, paramBoolean);
  }
}
