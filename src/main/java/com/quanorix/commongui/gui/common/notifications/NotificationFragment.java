package com.quanorix.commongui.gui.common.notifications;

import com.quanorix.commoncore.R;
import android.graphics.Bitmap;
import android.util.Pair;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents configurable data used for creating notifications.
 */
public class NotificationFragment {

    /**
     * 0 is Android's default notification priority.
     */
    public int m_priority = 0;
    /**
     * Matches the string of Android's Notification.CATEGORY_RECOMMENDATION, so a fragment defaults
     * to that category unless one is set.
     */
    public String m_category = "recommendation";
    /**
     * -1 is the only value meaning "no progress". containsProgress() treats every other value,
     * including other negatives, as progress.
     */
    public int m_progress = -1;
    public Bitmap m_largeIcon;
    /**
     * Stays null until the first addQuickActionButton call, so readers must handle null as well as
     * an empty list.
     */
    public List<NotificationQuickActionButton> m_quickActionButtons;
    public CharSequence m_tickerText = "";
    public CharSequence m_detail = "";
    public CharSequence m_header = "";
    public NotificationController.NotificationType m_notificationType = NotificationController.NotificationType.SECURITY_RISK;

    public int m_iconResId = R.drawable.icon_ems_white;

    /**
     * Field initializers run for every constructor, including the three-argument one (it calls
     * super(), not this()), so every fragment gets a creation time from here.
     */
    public long m_when = AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds();
    public boolean m_showWhen = false;

    /**
     * Nothing in this class fills this list, so getNotificationActions() returns null unless a
     * caller assigns it directly.
     */
    public List<Pair<NotificationActionButton, NotificationAction>> m_notificationActionButtons;

    /**
     * Creates a notification fragment.
     */
    public NotificationFragment() {
        // Overwrites the initializer value with a second clock reading, so the no-argument path
        // keeps the later of the two.
        m_when = AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds();
    }

    /**
     * Creates a notification fragment with specific ticker text, header and
     * detail text.
     * 
     * @param tickerTextRes
     *            Ticker text resource ID
     * @param headerTextRes
     *            Header text resource ID
     * @param detailTextRes
     *            Detail text resource ID
     */
    public NotificationFragment(int tickerTextRes, int headerTextRes, int detailTextRes) {
        // Resource strings are resolved here, once, so later resource changes do not reach this
        // fragment.
        this(
                GuiResources.getText(tickerTextRes),
                GuiResources.getText(headerTextRes),
                GuiResources.getText(detailTextRes));
    }

    /**
     * Creates a notification fragment with specific ticker text, header and
     * detail text.
     * 
     * @param tickerText
     *            Ticker text
     * @param header
     *            Header text
     * @param detail
     *            Detail text
     */
    public NotificationFragment(CharSequence tickerText, CharSequence header, CharSequence detail) {
        // The defaults for priority, category, icon and type still come from the field
        // initializers.
        super();
        m_tickerText = tickerText;
        m_header = header;
        m_detail = detail;
    }

    /**
     * Adds a quick action button to notification.
     * 
     * @param btnLabelRes
     *            The button label resource ID
     * @param quickAction
     *            A quick action to perform when the button is pressed
     */
    public void addQuickActionButton(int btnLabelRes, NotificationQuickActionButton.IQuickAction quickAction) {
        // Created lazily so fragments without buttons keep the list null. Buttons are appended in
        // call order, and duplicates are kept.
        if (m_quickActionButtons == null) {
            m_quickActionButtons = new ArrayList<NotificationQuickActionButton>();
        }
        m_quickActionButtons.add(new NotificationQuickActionButton(btnLabelRes, quickAction));
    }

    /**
     * Adds a quick action button which opens a path getting out of Notification area.
     * 
     * @param labelRes
     *            The button label resource ID
     * @param goTo
     *            A path where we want to go after clicking on the button.
     */
    public void addQuickActionButton(int labelRes, GuiModuleNavigationPath goTo) {
        if (m_quickActionButtons == null) {
            m_quickActionButtons = new ArrayList<NotificationQuickActionButton>();
        }
        m_quickActionButtons.add(new NotificationQuickActionButton(labelRes, goTo));
    }

    /**
     * Checks if notification contains current progress.
     * 
     * @return true if notification contains a progress. false otherwise
     */
    public boolean containsProgress() {
        // Only the sentinel is checked. A value of 0 still counts as progress.
        if (m_progress != -1) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Gets notification category
     * 
     * @return one of predefined Android notification categories
     */
    public String getCategory() {
        return m_category;
    }

    /**
     * Gets detailed notification text.
     * 
     * @return detailed notification text
     */
    public CharSequence getDetail() {
        return m_detail;
    }

    /**
     * Gets notification header.
     * 
     * @return notification header
     */
    public CharSequence getHeader() {
        return m_header;
    }

    /**
     * Get icon resource id.
     * 
     * @return Resource ID of the icon
     */
    public int getIcon() {
        return m_iconResId;
    }

    /**
     * Get notification large icon
     * 
     * @return notification large icon or null
     */
    public Bitmap getLargeIcon() {
        return m_largeIcon;
    }

    /**
     * Get NotificationActions to build new Notification
     * 
     * @return List of NotificationActions to build new Notification
     */
    public List<Pair<NotificationActionButton, NotificationAction>> getNotificationActions() {
        return m_notificationActionButtons;
    }

    /**
     * Gets notification priority.
     * 
     * @return notification priority
     */
    public int getPriority() {
        return m_priority;
    }

    /**
     * Get current progress.
     * 
     * @return current progress
     */
    public int getProgress() {
        return m_progress;
    }

    /**
     * Gets information if notification shows time it was created when
     * notification.
     * 
     * @return true if notification shows time it was created when notification.
     *         false otherwise
     */
    public boolean getShowWhen() {
        return m_showWhen;
    }

    /**
     * Gets notification ticker text.
     * 
     * @return notification ticker text
     */
    public CharSequence getTickerText() {
        return m_tickerText;
    }

    /**
     * Gets notification tint color resource.
     * 
     * @return color resource id
     */
    public int getTintColorResource() {
        // Returned unchanged when the type matches neither case. Callers must treat -1 as "no
        // tint" before using it as a resource ID.
        int colorResource = -1;
        // A switch on a null enum throws NullPointerException, so setNotificationType(null) makes
        // this method throw.
        switch (m_notificationType) {
        case SECURITY_RISK:
            colorResource = R.color.text_security_risk;
            break;
        case ATTENTION:
            colorResource = R.color.text_attention;
            break;
        }
        return colorResource;
    }

    /**
     * Gets notification time.
     * 
     * @return notification time in milliseconds
     */
    public long getWhen() {
        return m_when;
    }

    /**
     * Sets notification category.
     * 
     * @param cat
     *            one of predefined Android notification categories
     */
    public void setCategory(String cat) {
        m_category = cat;
    }

    /**
     * Sets detailed notification text.
     * 
     * @param detail
     *            detailed notification text
     */
    public void setDetail(CharSequence detail) {
        m_detail = detail;
    }

    /**
     * Sets notification header.
     * 
     * @param header
     *            notification header
     */
    public void setHeader(CharSequence header) {
        m_header = header;
    }

    /**
     * Sets icon res ID.
     * 
     * @param resId
     *            the resource ID of the icon.
     */
    public void setIconResource(int resId) {
        m_iconResId = resId;
    }

    /**
     * Sets notification type.
     * 
     * @param notificationType
     *            notification type from NotificationController constants
     */
    public void setNotificationType(NotificationController.NotificationType notificationType) {
        m_notificationType = notificationType;
    }

    /**
     * Sets notification priority.
     * 
     * @param priority
     *            one of Notification built-in priority constants
     */
    public void setPriority(int priority) {
        m_priority = priority;
    }

    /**
     * Sets current progress.
     * 
     * @param progress
     *            current progress
     */
    public void setProgress(int progress) {
        m_progress = progress;
    }

    /**
     * Sets notification ticker text.
     * 
     * @param tickerText
     *            notification ticker text
     */
    public void setTickerText(CharSequence tickerText) {
        m_tickerText = tickerText;
    }

    /**
     * Builds notification fragment.
     */
    public static class Builder {
        public NotificationFragment m_notificationFragment;

        /**
         * Uses the no-argument constructor, so a built fragment starts with empty texts, priority
         * 0 and the "recommendation" category.
         */
        public Builder() {
            m_notificationFragment = new NotificationFragment();
        }

        /**
         * Builds notification from settings.
         * 
         * @return new notification fragment
         */
        public NotificationFragment build() {
            // Returns the builder's own instance, not a copy. Further builder calls change the
            // fragment already returned, and repeated calls return the same object.
            return m_notificationFragment;
        }

        /**
         * Sets notification category.
         * 
         * @param cat
         *            one of predefined Android notification categories
         * @return builder with modified category
         */
        public Builder setCategory(String cat) {
            m_notificationFragment.m_category = cat;
            return this;
        }

        /**
         * Sets detailed notification text.
         * 
         * @param detail
         *            detailed notification text
         * @return builder with modified detailed notification text
         */
        public Builder setDetail(CharSequence detail) {
            m_notificationFragment.m_detail = detail;
            return this;
        }

        /**
         * Sets notification header.
         * 
         * @param header
         *            notification header
         * @return builder with modified notification header
         */
        public Builder setHeader(CharSequence header) {
            m_notificationFragment.m_header = header;
            return this;
        }

        /**
         * Sets notification priority.
         * 
         * @param priority
         *            one of Notification built-in priority constants
         * @return builder with modified notification priority
         */
        public Builder setPriority(int priority) {
            m_notificationFragment.m_priority = priority;
            return this;
        }

        /**
         * Sets notification ticker text.
         * 
         * @param tickerText
         *            notification ticker text
         * @return builder with modified ticker text
         */
        public Builder setTickerText(CharSequence tickerText) {
            m_notificationFragment.m_tickerText = tickerText;
            return this;
        }
    }

    /**
     * Represents notification action button.
     */
    public static class NotificationActionButton {

        /**
         * No constructor sets these fields, so they stay 0 and null until assigned directly.
         */
        public int m_iconId;
        public String m_label;
        public String m_actionName;

        public String getActionName() {
            return m_actionName;
        }

        public int getIconId() {
            return m_iconId;
        }

        public String getLabel() {
            return m_label;
        }
    }
}
