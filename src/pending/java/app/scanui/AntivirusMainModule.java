/*
 * Describes a notification whose single action opens the antivirus module. createNotification
 * fills the content from three string ids and attaches a ModuleOpenListener that holds this spec.
 * getNavigationPath resolves to the ANTIVIRUS module.
 */
package app.scanui;

import com.quanorix.commongui.gui.common.controllers.GuiModuleLookup;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import app.antivirus2.StringIds;
import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import app.resid.ResourceIds;

public class AntivirusMainModule extends NotificationSpec {

    @Override
    public NotificationData createNotification() {
        NotificationData notif =
                new NotificationData(StringIds.o0, StringIds.m0, StringIds.I);
        // The listener gets this spec as its owner, so the action target can reach the spec that
        // built it.
        notif.addAction(ResourceIds.e6, new ModuleOpenListener(this));
        return notif;
    }

    @Override
    public int getNotificationId() {
        return 30;
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return GuiModuleNavigationPath.create(GuiModuleLookup.ModuleId.ANTIVIRUS);
    }

}
