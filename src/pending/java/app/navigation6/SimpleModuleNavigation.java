package app.navigation6;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import app.overlay.ResourceUtils;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import app.setup.ui.ActivationFragment;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

/**
 * Fixed generic texts. The action opens the activation screen from app.setup.ui.
 */
public class SimpleModuleNavigation extends NotificationSpec {
   @Override
   public NotificationData createNotification() {
      String title = ResourceUtils.getString2(ResourceIdBlockTwo.resIdTwoLowerG5);
      String text = ResourceUtils.getString2(ResourceIdBlockTwo.resIdTwoUpperZ4);
      String description = ResourceUtils.getString2(ResourceIdBlockTwo.resIdTwoLowerF5);
      NotificationData notification = new NotificationData(title, text, description);
      notification.addAction(ResourceIds.styleLowerE6, this.getNavigationPath());
      return notification;
   }

   @Override
   public int getNotificationId() {
      // FeatureModuleNavigation returns the same id 46, so anything keyed on the id treats the two
      // alike.
      return 46;
   }

   @Override
   public GuiModuleNavigationPath getNavigationPath() {
      return GuiModuleNavigationPath.create(ActivationFragment.class);
   }
}
