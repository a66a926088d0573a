/*
 * Keeps the set of required-application rules whose package is missing from the device. Rules are
 * added directly or found from uninstalled packages, and removed when their package is installed.
 * Each change method returns whether it changed the set.
 */
package com.quanorix.appcontrolcore.core.modules;

import com.quanorix.appcontrolcore.common.rule.RequiredApplicationRule;
import com.quanorix.commoncore.common.entities.InstalledApplication;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RequiredApplicationsCache {

  public Set<RequiredApplicationRule> m_missingApplications = new HashSet<>();

  /**
   * Comparing with the snapshot tells whether addAll added anything; rules already present give
   * false.
   */
  public boolean addToMissingApplications(Collection<RequiredApplicationRule> applications) {
    boolean changed = false;

    Set<RequiredApplicationRule> oldList = new HashSet<>(m_missingApplications);

    m_missingApplications.addAll(applications);

    if (!oldList.equals(m_missingApplications)) {
      changed = true;
    }
    return changed;
  }

  public void clear() {
    m_missingApplications.clear();
  }

  /**
   * Returns the first rule whose package name matches exactly, case-sensitive, or null.
   */
  public final RequiredApplicationRule findMatchingRule(String packageName,
      Collection<RequiredApplicationRule> rules) {
    for (RequiredApplicationRule rule : rules) {
      if (rule.getPackageName().equals(packageName)) {
        return rule;
      }
    }
    return null;
  }

  public Collection<RequiredApplicationRule> getMissingApplications() {
    // The live set is returned, not a copy.
    return m_missingApplications;
  }

  /**
   * Returns true whenever an uninstalled package matches a rule, even if that rule was already in
   * the set.
   */
  public boolean onApplicationsUninstalled(Collection<InstalledApplication> uninstalledApps,
      List<RequiredApplicationRule> requiredApplicationList) {
    Set<RequiredApplicationRule> oldList = new HashSet<>(requiredApplicationList);

    boolean changed = false;

    for (InstalledApplication installedApplication : uninstalledApps) {
      RequiredApplicationRule ruleToBeAdded =
          findMatchingRule(installedApplication.getPackageName(), requiredApplicationList);
      if (ruleToBeAdded != null) {
        m_missingApplications.add(ruleToBeAdded);
        changed = true;
      }
    }
    return changed;
  }

  public boolean removeFromMissingApplications(Collection<InstalledApplication> installedApps) {
    boolean changed = false;
    Set<RequiredApplicationRule> oldList = new HashSet<>(m_missingApplications);

    for (InstalledApplication installedApp : installedApps) {
      // The search finishes before remove runs, so the set is never changed while it is being
      // iterated.
      RequiredApplicationRule matchingRule =
          findMatchingRule(installedApp.getPackageName(), m_missingApplications);

      if (matchingRule != null) {
        m_missingApplications.remove(matchingRule);
      }
    }

    // True only if at least one rule was removed.
    if (!oldList.equals(m_missingApplications)) {
      changed = true;
    }
    return changed;
  }
}
