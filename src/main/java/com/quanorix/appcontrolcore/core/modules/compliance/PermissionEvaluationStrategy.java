/*
 * Decides whether a permission rule applies by asking the application whether it falls in the
 * rule's permission category.
 */
package com.quanorix.appcontrolcore.core.modules.compliance;

import com.quanorix.appcontrolcore.common.rule.PermissionRule;
import com.quanorix.commoncore.common.entities.InstalledApplication;

import java.util.List;

/**
 * Matches permission rules whose category is among the permission categories of given application.
 *
 */
public class PermissionEvaluationStrategy extends ComplianceEvaluator.EvaluationStrategy<PermissionRule> {

    public PermissionEvaluationStrategy(List<PermissionRule> blockRules) {
        super(blockRules);
    }

    @Override
    public boolean matches(PermissionRule blockRule, InstalledApplication installedApplication) {
        final int blockedCategory = blockRule.getCategory();
        // The int category is passed through unchanged; how it is compared is left to
        // InstalledApplication.
        return installedApplication.isInAnyPermissionCategory(blockedCategory);
    }
}
