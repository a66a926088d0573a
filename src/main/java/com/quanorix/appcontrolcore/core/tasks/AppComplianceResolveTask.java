/*
 * Resolves a compliance operation in two steps. First it runs the operation's evaluator over the
 * installed applications, minus those InstalledApplicationsHelper treats as always allowed. Then
 * it works out which required applications are absent and writes both results back onto the
 * operation.
 */
package com.quanorix.appcontrolcore.core.tasks;

import com.quanorix.appcontrolcore.common.rule.RequiredApplicationRule;
import com.quanorix.appcontrolcore.core.tasks.operations.AppComplianceResolveOperation;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.helpers.InstalledApplicationsHelper;
import com.quanorix.commoncore.core.taskworker.TaskWithCommands;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppComplianceResolveTask extends TaskWithCommands<AppComplianceResolveOperation> {

    @Override
    public boolean processCommand(AppComplianceResolveOperation operation) {
        // Only the evaluator gets the filtered list. The missing-application check below reads the
        // unfiltered list, so an always-allowed app still counts as installed.
        List<InstalledApplication> applicationProperties = InstalledApplicationsHelper.filterAlwaysAllowedApps(operation.getApplicationList());

        operation.setComplianceList(operation.getEvaluator().getApplicationCompliance(applicationProperties));
        operation.setMissingApplications(evaluateMissingApplications(operation));

        // Always returns true.
        return true;
    }

    /**
     * Evaluates applications which are required by the rules but are not installed
     * 
     * @param operation
     *            Operation data
     * 
     * @return List of required applications which are not installed
     */
    public final Set<RequiredApplicationRule> evaluateMissingApplications(AppComplianceResolveOperation operation) {

        // When no clear is requested, the result is the empty immutable set, not null.
        Set<RequiredApplicationRule> missing = Collections.emptySet();

        if (operation.isClear()) {
            // clear compliance requested, evaluate which required applications are not installed
            final Map<String, RequiredApplicationRule> requiredApplications = new HashMap<>();
            for (RequiredApplicationRule rule : operation.getRequiredApplicationsRules()) {
                // Rules are keyed by package name, so two rules for the same package collapse into
                // the last one.
                requiredApplications.put(rule.getPackageName(), rule);
            }

            for (InstalledApplication installedApplication : operation.getApplicationList()) {
                // Example: rules for a, b and c, with a and c installed, leave only the rule for
                // b.
                requiredApplications.remove(installedApplication.getPackageName());
            }

            missing = new HashSet<>(requiredApplications.values());
        }

        return missing;
    }
}
