/*
 * Selects exception rules by exact, case-sensitive equality between the rule's application id and
 * an application's package name; ComplianceEvaluator keeps this type as its whitelist.
 */
package com.quanorix.appcontrolcore.core.modules.compliance;

import com.quanorix.appcontrolcore.common.rule.ExceptionRule;
import com.quanorix.commoncore.common.entities.InstalledApplication;

import java.util.List;

/**
 * Matches exception rules whose application id equals the package name of given application.
 *
 */
public class ExceptionEvaluationStrategy extends ComplianceEvaluator.EvaluationStrategy<ExceptionRule> {

    public ExceptionEvaluationStrategy(List<ExceptionRule> blockRules) {
        super(blockRules);
    }

    @Override
    public boolean matches(ExceptionRule blockExceptionBase, InstalledApplication installedApplication) {
        final String packageName = installedApplication.getPackageName();
        final String exceptionBasePackageName = blockExceptionBase.getApplicationId();
        // equals is called on the rule's id, so that id must not be null; a null package name just
        // fails to match.
        return exceptionBasePackageName.equals(packageName);
    }
}
