/*
 * Removes an application record: requestRemove shows a problem dialog for records flagged by
 * isFlag1 and otherwise calls remove, which either routes the removal through the device-admin
 * command or uninstalls directly.
 */
package antivirus;

import analytics.EventBusProxy;
import app.apps2.AppInstaller;
import app.config6.CommandKeys;
import app.data.BackupErrorCode;
import app.data.OperationResult;
import app.dispatch2.TypedKey;
import app.guard.ApplicationRecord;
import app.viewmodel.ViewModelFactoryDelegate;
import device2.DeviceAdminController;

public class ItemRemovalHandler implements TypedKey, ViewModelFactoryDelegate {
   @Override
   public Class getTargetClass() {
      return ItemRemovalHandler.class;
   }

   public void remove(ApplicationRecord n) {
      // If a device admin is registered for the record's path, the app goes through the
      // deviceAdminRemoveApplication event instead of a plain uninstall.
      if (((DeviceAdminController)this.createWithExtras(DeviceAdminController.class)).findAdminByPackage(n.getPath()) != null) {
         ((EventBusProxy)this.create(EventBusProxy.class)).setEventHandle(CommandKeys.deviceAdminRemoveApplication, n.getPath());
      } else {
         ((AppInstaller)this.createWithExtras(AppInstaller.class)).uninstallApp(n.getPath());
      }
   }

   public void requestRemove(ApplicationRecord n) {
      if (n.isFlag1()) {
         ((EventBusProxy)this.create(EventBusProxy.class))
            .setEventHandle(CommandKeys.showFileManipulationProblemDialog, new OperationResult(BackupErrorCode.APPLICATION_CANT_BE_REMOVED, n.getPackageName()));
      } else {
         this.remove(n);
      }
   }
}
