/*
 * Decides whether an enabled name rule applies to an application, matching by package or by
 * application name depending on the rule type.
 */
package com.quanorix.appcontrolcore.core.modules.compliance;

import com.quanorix.appcontrolcore.common.rule.NameRule;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.utilities.StringUtils;

import java.util.List;

/**
 * Matches enabled name rules against the package name or application name of given application.
 *
 */
public class NameEvaluationStrategy extends ComplianceEvaluator.EvaluationStrategy<NameRule> {

    public NameEvaluationStrategy(List<NameRule> blockRules) {
        super(blockRules);
    }

    @Override
    public boolean matches(NameRule blockNameRule, InstalledApplication installedApplication) {
        if (!blockNameRule.isEnabled()) {
            return false;
        }

        // Lowercased for the name-substring test; toLowerCase runs for either type, so the id must
        // not be null.
        final String blockAppId = blockNameRule.getApplicationId().toLowerCase();

        // Package rules need a case-insensitive full match, while name rules need a
        // case-insensitive substring; for example, a name rule with id chat matches an app named
        // MyChat Pro, but a package rule with id chat matches only the package chat.
        return (blockNameRule.getType() == NameRule.Type.PACKAGE_NAME
                && StringUtils.toLowerCase(blockNameRule.getApplicationId()).equals(StringUtils.toLowerCase(installedApplication.getPackageName())))
                ||
                (blockNameRule.getType() == NameRule.Type.APPLICATION_NAME && installedApplication.getApplicationName().toLowerCase().contains(blockAppId));
    }
}
