/*
 * Describes one attention-category notification. Its three texts come from string resources, and
 * tapping it navigates to ProtectHubRegistrationFragment.
 */
package app.activation.factory;

import app.activation5.ProtectHubRegistrationFragment;
import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public final class AttentionFeatureDescriptor extends NotificationSpec {
    @Override
    public NotificationData createNotification() {
        // The first two arguments use the same resource, so both show identical text; the third
        // uses a different one.
        return new NotificationData(
                GuiResources.getText(ResourceIdBlockTwo.resIdTwoUpperH2),
                GuiResources.getText(ResourceIdBlockTwo.resIdTwoUpperH2),
                GuiResources.getText(ResourceIdBlockTwo.resIdTwoUpperG2));
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return GuiModuleNavigationPath.create(ProtectHubRegistrationFragment.class);
    }

    @Override
    public NotificationCategory getCategory() {
        return NotificationCategory.ATTENTION;
    }

    @Override
    public int getNotificationId() {
        // A constant, so every instance reports the same id.
        return 16;
    }
}
