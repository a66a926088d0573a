/*
 * Describes a notification with the shared title and description resources, its own text resource,
 * an action opening the app.setup.ui ActivationFragment, and id 46.
 */
package app.navigation6;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import app.setup.ui.ActivationFragment;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public class SimpleModuleNavigation extends NotificationSpec {
   @Override
   public NotificationData createNotification() {
      String title = GuiResources.getString(ResourceIdBlockTwo.resIdTwoLowerG5);
      String text = GuiResources.getString(ResourceIdBlockTwo.resIdTwoUpperZ4);
      String description = GuiResources.getString(ResourceIdBlockTwo.resIdTwoLowerF5);
      NotificationData notification = new NotificationData(title, text, description);
      // The action target comes from getNavigationPath(), keeping the action and the reported path
      // in step.
      notification.addAction(ResourceIds.styleLowerE6, this.getNavigationPath());
      return notification;
   }

   @Override
   public int getNotificationId() {
      // FeatureModuleNavigation also returns 46.
      return 46;
   }

   @Override
   public GuiModuleNavigationPath getNavigationPath() {
      return GuiModuleNavigationPath.create(ActivationFragment.class);
   }
}
