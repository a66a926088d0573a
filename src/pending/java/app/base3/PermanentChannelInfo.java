/*
 * Describes a fixed notification on channel PERMANENT_CHANNEL_ID with category INFORMATION,
 * notification id Integer.MAX_VALUE and no navigation path. Its content uses one string resource
 * for both title and subtext and another for the text, with a count of -2 and channel type
 * service.
 */
package app.base3;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import app.resid.ResourceIds;
import com.quanorix.commongui.androidapi.GuiResources;

public class PermanentChannelInfo extends NotificationSpec {
    @Override
    public NotificationData createNotification() {
        return new NotificationData.NotificationDataBuilder().title(GuiResources.getString(ResourceIds.styleLowerI9)).subtext(GuiResources.getString(ResourceIds.styleLowerI9)).text(GuiResources.getString(ResourceIds.styleLowerMb)).count(-2).channelType("service").build();
    }

    @Override
    public String getChannelId() {
        return "PERMANENT_CHANNEL_ID";
    }

    @Override
    public NotificationCategory getCategory() {
        return NotificationCategory.INFORMATION;
    }

    @Override
    public int getNotificationId() {
        return Integer.MAX_VALUE;
    }

    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        return null;
    }
}
