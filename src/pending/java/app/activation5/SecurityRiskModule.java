/*
 * Describes the security-risk notification, id 1 in the SECURITY_RISK category. Its single action,
 * labelled with securityRiskAction, leads to the ActivationStepsFactory page.
 */
package app.activation5;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;

public class SecurityRiskModule extends NotificationSpec {
    public SecurityRiskModule() {
    }

    @Override
    public NotificationData createNotification() {
        NotificationData data = new NotificationData(ResourceIdBlockTwo.securityRiskTitle, ResourceIdBlockTwo.securityRiskDescription, ResourceIds.securityRiskAction);
        // The action reuses the spec's own navigation path, so both open the same page.
        data.addAction(ResourceIds.securityRiskAction, getNavigationPath());
        return data;
    }

    @Override
    public int getNotificationId() {
        return 1;
    }

    @Override
    public NotificationCategory getCategory() {
        return NotificationCategory.SECURITY_RISK;
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return GuiModuleNavigationPath.create(ActivationStepsFactory.class);
    }
}
