/*
 * Builds a notification for a list of selected items: the title depends on the list, is reused as
 * the text, and the action opens PermissionsFragment with state describing those items.
 */
package app.navigation6;

import app.choice.Entitlement;
import app.choice.SyncProfile;
import app.fragments.PermissionsFragment;
import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import java.util.List;

import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

public class SelectedItemsNavigation extends NotificationSpec {
   /**
    * Elements are cast to SyncProfile in getTitle, so any other element type fails there.
    */
   public final List selectedItems;

   public SelectedItemsNavigation(List selectedItems) {
      this.selectedItems = selectedItems;
   }

   public final String getTitle() {
      // Short-circuit keeps get(0) from running on an empty list; any list not of size one, or a
      // single item whose getCount() is -1, gets the generic title, otherwise getCount() is passed
      // to getString as a resource id.
      if (this.selectedItems.size() != 1 || ((SyncProfile)this.selectedItems.get(0)).getCount() == -1) {
         return GuiResources.getString(ResourceIdBlockTwo.resIdTwoLowerG5);
      } else {
         return GuiResources.getString(((SyncProfile)this.selectedItems.get(0)).getCount());
      }
   }

   @Override
   public NotificationData createNotification() {
      String title = this.getTitle();
      String description = GuiResources.getString(ResourceIdBlockTwo.resIdTwoLowerF5);
      NotificationData notification = new NotificationData(title, title, description);
      notification.addAction(ResourceIds.styleLowerE6, this.getNavigationPath());
      return notification;
   }

   @Override
   public int getNotificationId() {
      return 25;
   }

   @Override
   public GuiModuleNavigationPath getNavigationPath() {
      StateWriter stateWriter = new StateWriter();
      // Wraps the selected list in an Entitlement, which applyPermissionGroups writes into the
      // fresh StateWriter that is passed along with the path.
      Entitlement entitlement = new Entitlement(null, this.selectedItems, true);
      return GuiModuleNavigationPath.create(PermissionsFragment.class, PermissionsFragment.applyPermissionGroups(stateWriter, entitlement));
   }
}
