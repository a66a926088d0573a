/*
 * Holds app compliance results keyed by lowercased package name, with two indexes: the set of
 * non-compliant packages and a map from each rule to the packages it whitelisted or blocked.
 * addCompliance and removeCompliance keep the three structures in step. updateCompliance replaces
 * entries and reports whether any app's compliant state changed. Lookups lowercase the name, so
 * names that differ only in case share one entry.
 */
package com.quanorix.appcontrolcore.core.modules;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.commoncore.common.entities.InstalledApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApplicationsCompliance {

  public Map<String, ApplicationCompliance> m_applicationComplianceList;
  public Set<String> m_nonCompliantApplications;
  public Map<AppControlRuleBase, Set<String>> m_matchedByRule;

  public ApplicationsCompliance() {
    m_applicationComplianceList = new HashMap<>();
    m_nonCompliantApplications = new HashSet<>();
    m_matchedByRule = new HashMap<>();
  }

  public final void addCompliance(ApplicationCompliance compliance) {
    String appPackage = compliance.getPackageName().toLowerCase();
    // put replaces an older entry but leaves its index entries, so a replacement must be preceded
    // by removeCompliance, as updateCompliance does.
    m_applicationComplianceList.put(appPackage, compliance);

    if (!compliance.isCompliant()) {
      m_nonCompliantApplications.add(appPackage);
    }

    // A package can be indexed under rules from both lists.
    addMatchedBy(compliance.getWhiteListedBy(), appPackage);
    addMatchedBy(compliance.getBlockedBy(), appPackage);
  }

  /**
   * A null list adds nothing; a rule's set is created on first match, and rules are keyed by their
   * equals and hashCode.
   */
  public final void addMatchedBy(List<AppControlRuleBase> matchedBy, String packageName) {
    if (matchedBy == null) {
      return;
    }
    for (AppControlRuleBase rule : matchedBy) {
      Set<String> matchedApps = m_matchedByRule.get(rule);
      if (matchedApps == null) {
        matchedApps = new HashSet<>();
        m_matchedByRule.put(rule, matchedApps);
      }

      matchedApps.add(packageName);
    }
  }

  public void clear() {
    m_applicationComplianceList.clear();
    m_nonCompliantApplications.clear();
    m_matchedByRule.clear();
  }

  public ApplicationCompliance getApplicationCompliance(String packageName) {
    return m_applicationComplianceList.get(packageName.toLowerCase());
  }

  public List<ApplicationCompliance> getInComplianceList() {
    List<ApplicationCompliance> list = new ArrayList<>();

    for (ApplicationCompliance compliance : m_applicationComplianceList.values()) {
      if (compliance.isCompliant()) {
        list.add(compliance);
      }
    }
    return list;
  }

  /**
   * An unknown rule gives an empty list.
   */
  public List<ApplicationCompliance> getMatchedBy(AppControlRuleBase rule) {
    List<ApplicationCompliance> list = new ArrayList<>();

    Set<String> packageNames = m_matchedByRule.get(rule);

    if (packageNames != null) {
      for (String packageName : packageNames) {
        list.add(m_applicationComplianceList.get(packageName));
      }
    }
    return list;
  }

  public List<ApplicationCompliance> getNonCompliantApplications() {
    List<ApplicationCompliance> list = new ArrayList<>();

    for (String packageName : m_nonCompliantApplications) {
      list.add(m_applicationComplianceList.get(packageName));
    }
    return list;
  }

  /**
   * Metoda vraci stav compliance pro danou aplikaci, ktery je uchovan v lokalni cache.
   */
  public boolean isCompliant(String packageName) {
    ApplicationCompliance compliance = m_applicationComplianceList.get(packageName.toLowerCase());
    // Aplikace bez zaznamu v cache se povazuje za compliant.
    return compliance == null || compliance.isCompliant();
  }

  /**
   * Returns true only if the package was in the non-compliant set; an unknown package changes
   * nothing and returns false. Rule sets left empty stay in the map.
   */
  public final boolean removeCompliance(String packageName) {
    boolean removedFromNonCompliant = false;

    packageName = packageName.toLowerCase();
    ApplicationCompliance compliance = m_applicationComplianceList.get(packageName);
    if (compliance != null) {
      m_applicationComplianceList.remove(packageName);
      removedFromNonCompliant = m_nonCompliantApplications.remove(packageName);

      removeMatchedBy(compliance.getBlockedBy(), packageName);
      removeMatchedBy(compliance.getWhiteListedBy(), packageName);
    }
    return removedFromNonCompliant;
  }

  /**
   * Every application is processed; the result is true if any removal hit a non-compliant package.
   */
  public boolean removeCompliances(List<InstalledApplication> applications) {
    boolean affectedNonCompliantApplications = false;

    for (InstalledApplication installedApplication : applications) {
      boolean removedFromNonCompliant = removeCompliance(installedApplication.getPackageName());
      if (removedFromNonCompliant) {
        affectedNonCompliantApplications = true;
      }
    }
    return affectedNonCompliantApplications;
  }

  public final void removeMatchedBy(List<AppControlRuleBase> matchedBy, String packageName) {
    if (matchedBy == null) {
      return;
    }
    for (AppControlRuleBase rule : matchedBy) {
      Set<String> matchedApps = m_matchedByRule.get(rule);
      if (matchedApps != null) {
        matchedApps.remove(packageName);
      }
    }
  }

  public boolean updateCompliance(List<ApplicationCompliance> updatedAppCompliances) {
    boolean complianceChanged = false;

    for (ApplicationCompliance compliance : updatedAppCompliances) {
      // Not lowercased here because isCompliant, removeCompliance and addCompliance lowercase it
      // themselves.
      String packageName = compliance.getPackageName();

      // Read before removal, since a package without an entry counts as compliant. Example: an app
      // new to the cache that arrives non-compliant gives true then false, so a change is
      // reported.
      boolean wasCompliant = isCompliant(packageName);
      removeCompliance(packageName);
      addCompliance(compliance);
      boolean isCompliant = compliance.isCompliant();

      // Nova compliance neodpovida hodnote v lokalni cache.
      if (wasCompliant != isCompliant) {
        complianceChanged = true;
      }
    }
    return complianceChanged;
  }
}
