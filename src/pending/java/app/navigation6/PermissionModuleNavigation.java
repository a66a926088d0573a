/*
 * Describes a notification that shares its title and description resources with the other specs in
 * this package but has its own text, and reports id 114.
 */
package app.navigation6;

import app.fragments.ActivationFragment;
import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public class PermissionModuleNavigation extends NotificationSpec {
   @Override
   public NotificationData createNotification() {
      String title = GuiResources.getString(ResourceIdBlockTwo.resIdTwoLowerG5);
      String text = GuiResources.getString(ResourceIdBlockTwo.resIdTwoLowerC5);
      String description = GuiResources.getString(ResourceIdBlockTwo.resIdTwoLowerF5);
      NotificationData notification = new NotificationData(title, text, description);
      // Uses styleD5, unlike the styleLowerE6 action of the sibling specs.
      notification.addAction(ResourceIds.styleD5, this.getNavigationPath());
      return notification;
   }

   @Override
   public int getNotificationId() {
      return 114;
   }

   @Override
   public GuiModuleNavigationPath getNavigationPath() {
      // This ActivationFragment comes from app.fragments, not the app.setup.ui one used by
      // SimpleModuleNavigation.
      return GuiModuleNavigationPath.create(ActivationFragment.class);
   }
}
