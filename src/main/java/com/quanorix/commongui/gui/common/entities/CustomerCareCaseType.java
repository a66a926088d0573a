/*
 * Describes one customer care case category: a numeric id, a label resource id, a shortcut string
 * and the list of issue types a user can pick under it.
 */
package com.quanorix.commongui.gui.common.entities;

import androidx.annotation.NonNull;

import com.quanorix.commongui.androidapi.GuiResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomerCareCaseType {
    public String m_shortcut;
    public int m_id;
    public int m_labelId;
    public List<CustomerCareIssueType> m_issueTypes;

    public CustomerCareCaseType(final int id, final int labelId, final String shortcut, final CustomerCareIssueType... issues) {
        m_id = id;
        m_labelId = labelId;
        m_shortcut = shortcut;
        // The varargs issues are copied into a new ArrayList, so the list can grow and does not
        // share storage with the caller's array.
        m_issueTypes = new ArrayList<CustomerCareIssueType>(Arrays.asList(issues));
    }

    public int getId() {
        return m_id;
    }

    public List<CustomerCareIssueType> getIssueTypes() {
        return m_issueTypes;
    }

    public String getShortcut() {
        return m_shortcut;
    }

    @NonNull
    @Override
    public String toString() {
        // The label is looked up from resources on each call, so spinners or lists that show this
        // object display the localized text.
        return GuiResources.getString(m_labelId);
    }
}
