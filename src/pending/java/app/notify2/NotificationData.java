/*
 * Mutable holder for one notification's content: title, text, subtext, count, request id, icon
 * category, action routes, channel type and creation time. Fields can be set directly, through
 * instance setters, or through static two-argument setters. The nested builder uses those static
 * setters and chains its calls. getIconResId turns the category into a Colors resource, and
 * addAction creates the action list when it is first needed.
 */
package app.notify2;

import android.graphics.Bitmap;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Colors;
import app.resid.Drawables;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.components.ApplicationComponents;


import java.util.ArrayList;
import java.util.List;

public class NotificationData {
    public int priority = Drawables.defaultNotificationIcon;
    public CharSequence title = "";
    public CharSequence text = "";
    public CharSequence subtext = "";
    /**
     * -1 means no request id was set, and hasRequestId tests for that value, so a real id of -1
     * cannot be told apart from an unset one.
     */
    public int requestId = -1;
    public NotificationSpec.NotificationCategory category = NotificationSpec.NotificationCategory.SECURITY_RISK;
    public int count = 0;
    public boolean autoCancel = false;
    public Bitmap icon;
    /**
     * Stays null until the first addAction call, so getActions can return null.
     */
    public List<NotificationRoute> actions;
    public String channelType = "recommendation";
    /**
     * Read from the Tools clock when the object is built. The no-arg constructor reads the clock
     * again and overwrites this with the later reading, while the CharSequence constructor keeps
     * the value from this initializer.
     */
    public long timestamp = ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds();
    public List actionList;

    /**
     * Static setters that write a field of the instance passed in; NotificationDataBuilder uses
     * them to fill the object it wraps.
     */
    public static void setChannelType(NotificationData n1, String str) {
        n1.channelType = str;
    }

    public static void setText(NotificationData n1, CharSequence str) {
        n1.text = str;
    }

    public static void setSubtext(NotificationData n1, CharSequence str) {
        n1.subtext = str;
    }

    public static void setCount(NotificationData n1, int val) {
        n1.count = val;
    }

    public static void setTitle(NotificationData n1, CharSequence str) {
        n1.title = str;
    }

    public void setRequestId(int id) {
        this.requestId = id;
    }

    public NotificationData() {
        timestamp = ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds();
    }

    /**
     * Resolves three string resources through GuiResources.getText and hands them on in the same
     * title, subtext, text order, which differs from the order used by the builder.
     */
    public NotificationData(int title, int subtext, int text) {
        this(GuiResources.getText(title), GuiResources.getText(subtext), GuiResources.getText(text));
    }

    public NotificationData(CharSequence title, CharSequence subtext, CharSequence text) {
        this.title = title;
        this.subtext = subtext;
        this.text = text;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * Both overloads create the list on first use and then append, so actions keep their call
     * order and duplicates are allowed.
     */
    public void addAction(int iconRes, GuiModuleNavigationPath path) {
        if (actions == null) {
            actions = new ArrayList<>();
        }
        actions.add(new NotificationRoute(iconRes, path));
    }

    public void addAction(int iconRes, NotificationRoute.NotificationActionTarget actionTarget) {
        if (actions == null) {
            actions = new ArrayList<>();
        }
        actions.add(new NotificationRoute(iconRes, actionTarget));
    }

    public boolean hasRequestId() {
        return requestId != -1;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getChannelType() {
        return channelType;
    }

    public CharSequence getText() {
        return text;
    }

    public CharSequence getSubtext() {
        return subtext;
    }

    public int getPriority() {
        return priority;
    }

    public Bitmap getIcon() {
        return icon;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up in this object; the
     * result is null if no action was ever added.
     */
    public List getActions() {
        return actions;
    }

    public int getCount() {
        return count;
    }

    public int getRequestId() {
        return requestId;
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * ATTENTION gives Colors.attention, SECURITY_RISK gives Colors.securityRisk, and INFORMATION
     * matches no case and gives -1. A null category makes the enum switch throw
     * NullPointerException.
     */
    public int getIconResId() {
        int resId = -1;
        switch (category) {
            case ATTENTION:
                resId = Colors.attention;
                break;
            case SECURITY_RISK:
                resId = Colors.securityRisk;
                break;
        }
        return resId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setSubtext(CharSequence subtext) {
        this.subtext = subtext;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setCategory(NotificationSpec.NotificationCategory category) {
        this.category = category;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Wraps a single NotificationData created in the constructor. build returns that same object,
     * so repeated build calls return one instance, and builder calls made after build still change
     * it.
     */
    public static class NotificationDataBuilder {
        public NotificationData notification;

        public NotificationDataBuilder() {
            this.notification = new NotificationData();
        }

        public NotificationData build() {
            return this.notification;
        }

        public NotificationDataBuilder channelType(String str) {
            NotificationData.setChannelType(this.notification, str);
            return this;
        }

        public NotificationDataBuilder text(CharSequence str) {
            NotificationData.setText(this.notification, str);
            return this;
        }

        public NotificationDataBuilder subtext(CharSequence str) {
            NotificationData.setSubtext(this.notification, str);
            return this;
        }

        public NotificationDataBuilder count(int count) {
            NotificationData.setCount(this.notification, count);
            return this;
        }

        public NotificationDataBuilder title(CharSequence str) {
            NotificationData.setTitle(this.notification, str);
            return this;
        }
    }

}
