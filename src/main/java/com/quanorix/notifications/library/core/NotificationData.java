package com.quanorix.notifications.library.core;

import android.os.Bundle;

import com.quanorix.notifications.library.enums.NotificationStatus;

/**
 * Purpose of this class is to define what data is needed to represent notification to user. NotificationData is
 * consumed by NotificationHandle.
 * Syntax sugar methods serve for cleaner setting of notification data and notification status. getData() getter
 * allows inherited notifications to get custom-defined data sent by user (via setData() method).
 */
public class NotificationData {
    /*
    Mandatory fields of notification data.
     */
    public Bundle m_data;

    /**
     * Constructor with notification type and assigned unique ID.
     */
    public NotificationData(String notificationType, int id) {
        // TYPE and ID live in the same bundle as caller data. A setData bundle holding a "TYPE" or
        // "ID" key overwrites them and changes the ID used for handle lookup.
        m_data = new Bundle();
        m_data.putString("TYPE", notificationType);
        m_data.putInt("ID", id);
    }

    /**
     * Useful only in the case user want to push some custom data into NotificationHandle and use it (inherited class).
     */
    public final Bundle getData() {
        return m_data;
    }

    /**
     * Get notification unique ID.
     */
    public final int getId() {
        return m_data.getInt("ID");
    }

    /**
     * NotificationData accessor
     */
    public final String getType() {
        return m_data.getString("TYPE");
    }

    /**
     * Sets general purpose data.
     */
    public final void setData(Bundle data) {
        // Merges only: keys missing from data keep their old values, and nothing is ever removed.
        m_data.putAll(data);
    }

    /**
     * Sets notification status.
     */
    public void setStatus(NotificationStatus status) {
        m_data.putSerializable("STATUS", status);
    }
}
