/*
 * Decides whether a category rule applies to an application by comparing the rule's category with
 * the application's blocking category.
 */
package com.quanorix.appcontrolcore.core.modules.compliance;

import com.quanorix.appcontrolcore.common.rule.CategoryRule;
import com.quanorix.commoncore.common.entities.InstalledApplication;

import java.util.List;

/**
 * Matches category rules against the blocking category of given application.
 *
 */
public class CategoryEvaluationStrategy extends ComplianceEvaluator.EvaluationStrategy<CategoryRule> {

    public CategoryEvaluationStrategy(List<CategoryRule> blockRules) {
        super(blockRules);
    }

    @Override
    public boolean matches(CategoryRule blockRule, InstalledApplication installedApplication) {
        final InstalledApplication.Category blockCategory = blockRule.getCategory();
        final InstalledApplication.Category appCategory = installedApplication.getAppBlockingCategory();
        // An application without a blocking category matches no rule; otherwise the enum values
        // must be identical, so a rule for category X matches only apps whose blocking category is
        // X.
        return appCategory != null && appCategory == blockCategory;
    }
}
