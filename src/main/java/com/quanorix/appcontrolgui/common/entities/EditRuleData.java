/*
 * Carries the target of a rule edit: the application id plus either a rule type or a list index.
 */
package com.quanorix.appcontrolgui.common.entities;

import com.quanorix.appcontrolcore.common.rule.NameRule;

public class EditRuleData {

    public final NameRule.Type m_type;
    public final int m_index;
    public final String m_applicationId;

    public EditRuleData(final NameRule.Type type, final String applicationId) {
        // Building from a type sets the index to -1; building from an index leaves the type null,
        // so a reader can tell which form was used.
        this(-1, type, applicationId);
    }

    public EditRuleData(final int index, final String applicationId) {
        this(index, null, applicationId);
    }

    public EditRuleData(final int index, final NameRule.Type type, final String applicationId) {
        m_type = type;
        m_index = index;
        m_applicationId = applicationId;
    }

    public String getApplicationId() {
        return m_applicationId;
    }

    public int getIndex() {
        return m_index;
    }

    public NameRule.Type getType() {
        return m_type;
    }

}
