/*
 * Specifies notification 40 with one action whose target is an empty anonymous
 * NotificationActionTarget. Its navigation path opens AntivirusOverviewFragment with arguments
 * that ask for a database update.
 */
package app.scanui;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import app.antivirus2.StringIds;
import app.notify2.NotificationData;
import app.notify2.NotificationRoute;
import app.notify2.NotificationSpec;

public class QuarantineModuleDescriptor extends NotificationSpec {
    @Override
    public NotificationData createNotification() {
        NotificationData notif =
                new NotificationData(StringIds.a1, StringIds.a1, StringIds.h1);
        notif.addAction(StringIds.i1, new NotificationRoute.NotificationActionTarget() {
        });
        return notif;
    }

    @Override
    public int getNotificationId() {
        return 40;
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return GuiModuleNavigationPath.create(AntivirusOverviewFragment.class, AntivirusOverviewFragment.createDatabaseUpdateArgs());
    }
}
