/*
 * Represents one selectable issue within a case type, identified by a label resource id and a
 * shortcut string.
 */
package com.quanorix.commongui.gui.common.entities;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;

public class CustomerCareIssueType {
    /**
     * This single shared instance is placed at the head of each case type's issue list by the
     * subclass shown here.
     */
    public static CustomerCareIssueType NO_SELECTION_ISSUE = new CustomerCareIssueType(R.string.common_choose_one, "ChooseOne");

    public int m_labelId;
    public String m_shortcut;

    public CustomerCareIssueType(final int labelId, final String shortcut) {
        m_labelId = labelId;
        m_shortcut = shortcut;
    }

    public static CustomerCareIssueType getNoSelection() {
        return NO_SELECTION_ISSUE;
    }

    public String getShortcut() {
        return m_shortcut;
    }

    public String toString() {
        // Resolves the localized label on each call.
        return GuiResources.getString(m_labelId);
    }
}
