/*
 * Pairs a name rule with the enable flag to set, as the parameter of GuiCmdCode.ENABLE_NAME_RULE.
 */
package com.quanorix.appcontrolgui.common.entities;

import com.quanorix.appcontrolcore.common.rule.NameRule;

public class EnableRuleData {

    public NameRule m_rule;
    public boolean m_enable;

    public NameRule getRule() {
        return m_rule;
    }

    public boolean isEnable() {
        return m_enable;
    }

}
