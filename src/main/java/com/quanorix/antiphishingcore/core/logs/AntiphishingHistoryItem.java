/*
 * Holds one history entry, both for entries about to be written and for rows read back from the
 * database. The record id stays 0 until setRecordId is called, and the four-argument constructor
 * fills in LEAVE as the user action.
 */
package com.quanorix.antiphishingcore.core.logs;

import com.quanorix.antiphishingcore.common.entities.AntiphishingResultCategory;
import com.quanorix.commoncore.core.logs.ILogItem;
import com.quanorix.commontools.common.entities.UserAction;

public class AntiphishingHistoryItem implements ILogItem {
    public int m_primaryKey;
    public String m_url;
    public long m_time;
    public AntiphishingResultCategory m_category;
    public String m_browserPackageName;
    /**
     * Every constructor overwrites this initializer; the five-argument one assigns whatever action
     * it is given, including null.
     */
    public UserAction m_userAction = UserAction.LEAVE;

    /**
     * Used for new entries and by the loader, which then sets the stored action itself.
     */
    public AntiphishingHistoryItem(String url, long time, AntiphishingResultCategory category, String browserPackageName) {
        this(url, time, category, browserPackageName, UserAction.LEAVE);
    }

    public AntiphishingHistoryItem(String url, long time, AntiphishingResultCategory category, String browserPackageName, UserAction action) {
        m_url = url;
        m_time = time;
        m_category = category;
        m_browserPackageName = browserPackageName;
        m_userAction=action;
    }

    public String getBrowserPackageName(){
        return m_browserPackageName;
    }

    public AntiphishingResultCategory getCategory() {
        return m_category;
    }

    /**
     * This is the table's ID value and is used as the key for deletion.
     */
    @Override
    public int getRecordId() {
        return m_primaryKey;
    }

    public long getTime() {
        return m_time;
    }

    public String getUrl() {
        return m_url;
    }

    public UserAction getUserAction() {
        return m_userAction;
    }

    @Override
    public void setRecordId(int recordId) {
        m_primaryKey = recordId;
    }

    public void setUserAction(UserAction userAction) {
        m_userAction = userAction;
    }
}
