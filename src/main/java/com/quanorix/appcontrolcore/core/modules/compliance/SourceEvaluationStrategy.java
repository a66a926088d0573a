/*
 * Decides whether an installation source rule applies to an application.
 */
package com.quanorix.appcontrolcore.core.modules.compliance;

import com.quanorix.appcontrolcore.common.rule.InstallationSourceRule;
import com.quanorix.commoncore.common.entities.InstalledApplication;

import java.util.List;

/**
 * Matches installation source rules blocking non-system applications installed from unknown sources.
 *
 */
public class SourceEvaluationStrategy extends ComplianceEvaluator.EvaluationStrategy<InstallationSourceRule> {

    public SourceEvaluationStrategy(List<InstallationSourceRule> rules) {
        super(rules);
    }

    @Override
    public boolean matches(InstallationSourceRule rule, InstalledApplication installedApplication) {
        // All three must hold: the rule blocks unknown sources, the app is not a system app, and
        // it came from an unknown source; a system app from an unknown source therefore never
        // matches.
        return rule.isBlockedUnknownSources() &&
                !installedApplication.isSystemApp() &&
                installedApplication.isInstalledFromUnknownSource();
    }
}
