/*
 * Builds an ApplicationCompliance for each installed application from pluggable rule strategies.
 * addEvaluationStrategy keeps one exception strategy as the whitelist and appends every other
 * strategy to the block list. createComplianceDescriptor runs each strategy's evaluate, which
 * appends every matching rule to a shared list, then stores the whitelist and block matches on the
 * descriptor. getApplicationCompliance applies this to a collection in iteration order.
 */
package com.quanorix.appcontrolcore.core.modules.compliance;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.commoncore.common.entities.InstalledApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Encapsulates settings of compliance exceptions and provides helper method for extracting application's compliance
 *
 */
public class ComplianceEvaluator {

    public static abstract class EvaluationStrategy<T extends AppControlRuleBase> {
        public List<T> m_rules;

        public EvaluationStrategy(List<T> rules) {
            // Copies the rules, so later changes to the caller's list do not affect matching.
            m_rules = new ArrayList<>(rules);
        }

        public abstract boolean matches(T rule, InstalledApplication installedApplication);

        /**
         * Appends rather than replaces, so several strategies collect into one list in
         * registration order.
         */
        public void evaluate(InstalledApplication installedApplication, List<AppControlRuleBase> rulesList) {
            for (T rule : m_rules) {
                if (matches(rule, installedApplication)) {
                    rulesList.add(rule);
                }
            }
        }
    }

    public List<EvaluationStrategy<? extends AppControlRuleBase>> m_blacklistStrategies = new ArrayList<>();
    public ExceptionEvaluationStrategy m_whiteListStrategy;

    public void addEvaluationStrategy(EvaluationStrategy strategy) {
        // Only one whitelist strategy is kept: a second exception strategy replaces the first
        // instead of being added.
        if (strategy instanceof ExceptionEvaluationStrategy) {
            m_whiteListStrategy = (ExceptionEvaluationStrategy) strategy;
        } else {
            m_blacklistStrategies.add(strategy);
        }
    }

    public final ApplicationCompliance createComplianceDescriptor(InstalledApplication installedApplication) {
        List<AppControlRuleBase> whiteListedBy = new ArrayList<>();
        if (m_whiteListStrategy != null) {
            m_whiteListStrategy.evaluate(installedApplication, whiteListedBy);
        }
        List<AppControlRuleBase> blockExceptions = new ArrayList<>();
        // Block matches are gathered even when the app is whitelisted; the descriptor receives
        // both lists and this class does not rank them.
        for (EvaluationStrategy<? extends AppControlRuleBase> strategy : m_blacklistStrategies) {
            strategy.evaluate(installedApplication, blockExceptions);
        }

        ApplicationCompliance compliance = new ApplicationCompliance(installedApplication);
        // Empty results are not set, so an app that matches nothing gets neither list set on its
        // descriptor.
        if (blockExceptions.size() > 0) {
            compliance.setBlockedBy(blockExceptions);
        }
        if (whiteListedBy.size() > 0) {
            compliance.setWhiteListedBy(whiteListedBy);
        }
        return compliance;
    }

    public List<ApplicationCompliance> getApplicationCompliance(Collection<InstalledApplication> installedApplications) {
        // Presized to the input; an empty collection gives an empty list.
        List<ApplicationCompliance> result = new ArrayList<>(installedApplications.size());

        for (InstalledApplication installedApplication : installedApplications) {
            result.add(createComplianceDescriptor(installedApplication));
        }

        return result;
    }
}
