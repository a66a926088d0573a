/*
 * Carries the inputs and outputs of one compliance resolve run between its creator and
 * AppComplianceResolveTask. The installed applications, required-application rules, clear flag and
 * evaluator are fixed at construction. The task then fills in the compliance list and the
 * missing-application set through the setters, so those getters return null until processCommand
 * has run.
 */
package com.quanorix.appcontrolcore.core.tasks.operations;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.rule.RequiredApplicationRule;
import com.quanorix.appcontrolcore.core.modules.compliance.ComplianceEvaluator;
import com.quanorix.commoncore.common.entities.InstalledApplication;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class AppComplianceResolveOperation {

    public final Collection<InstalledApplication> m_applicationList;

    /**
     * evaluateMissingApplications iterates this list when m_clear is true, so it must not be null
     * in that case.
     */
    public final List<RequiredApplicationRule> m_requiredApplications;

    /**
     * Selects whether the missing required applications are computed; when false, the task stores
     * an empty set.
     */
    public final boolean m_clear;

    public final ComplianceEvaluator m_evaluator;

    public List<ApplicationCompliance> m_complianceList;

    public Set<RequiredApplicationRule> m_missingApplications;

    /**
     * Stores the given collections by reference.
     */
    public AppComplianceResolveOperation(Collection<InstalledApplication> applicationProps, List<RequiredApplicationRule> reqApplications, boolean clear,
            ComplianceEvaluator evaluator) {
        m_applicationList = applicationProps;
        m_requiredApplications = reqApplications;
        m_clear = clear;
        m_evaluator = evaluator;
    }

    /**
     * @return List of applications that should be resolved against rules
     */
    public Collection<InstalledApplication> getApplicationList() {
        return m_applicationList;
    }

    /**
     * @return Compliance results
     */
    public List<ApplicationCompliance> getComplianceList() {
        return m_complianceList;
    }

    /**
     * @return Compliance evaluator
     */
    public ComplianceEvaluator getEvaluator() {
        return m_evaluator;
    }

    /**
     * @return Required applications which are not installed or null
     */
    public Set<RequiredApplicationRule> getMissingApplications() {
        // Null before the task runs. Afterwards it is an empty set unless clear was requested.
        return m_missingApplications;
    }

    /**
     * @return Required applications
     */
    public List<RequiredApplicationRule> getRequiredApplicationsRules() {
        return m_requiredApplications;
    }

    /**
     * @return True if clearance request
     */
    public boolean isClear() {
        return m_clear;
    }

    /**
     * @param complianceList
     *            Compliance results
     */
    public void setComplianceList(List<ApplicationCompliance> complianceList) {
        m_complianceList = complianceList;
    }

    /**
     * @param missingApplicationRules
     *            Required applications which are not installed
     */
    public void setMissingApplications(Set<RequiredApplicationRule> missingApplicationRules) {
        this.m_missingApplications = missingApplicationRules;
    }
}
