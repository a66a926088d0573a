/*
 * Describes one notification: it reads its title, text and description from string resources,
 * attaches one action that opens DeviceStatusFragment, and reports id 46.
 */
package app.navigation6;

import app.fragments.DeviceStatusFragment;
import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public class FeatureModuleNavigation extends NotificationSpec {
   @Override
   public NotificationData createNotification() {
      String title = GuiResources.getString(ResourceIdBlockTwo.resIdTwoLowerG5);
      String text = GuiResources.getString(ResourceIdBlockTwo.resIdTwoLowerJ5);
      String description = GuiResources.getString(ResourceIdBlockTwo.resIdTwoLowerF5);
      NotificationData notification = new NotificationData(title, text, description);
      // The action reuses getNavigationPath(), so changing the target screen there also changes
      // where this action leads.
      notification.addAction(ResourceIds.styleLowerE6, this.getNavigationPath());
      return notification;
   }

   @Override
   public int getNotificationId() {
      // SimpleModuleNavigation also returns 46.
      return 46;
   }

   @Override
   public GuiModuleNavigationPath getNavigationPath() {
      return GuiModuleNavigationPath.create(DeviceStatusFragment.class);
   }
}
