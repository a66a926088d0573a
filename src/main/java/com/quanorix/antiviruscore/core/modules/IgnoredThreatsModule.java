/*
 * Keeps ignore rules as a list in settings under ANTIVIRUS_IGNORE_THREATS_LIST. addRuleForThreat
 * and findIgnoreRule(FoundThreat) derive the same id from a found threat, so a rule created for a
 * threat is found again later. That id is the package read from the archive for an installable
 * app, the package name for an installed app, and the file path otherwise. Lookups scan all rules
 * and return the first one that isRuleForThreat accepts. Deletions remove rules one at a time and
 * are then announced as a batch.
 */
package com.quanorix.antiviruscore.core.modules;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.IgnoredThreat;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.entities.MutableLiveEvent;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.utilities.StringUtils;

import java.util.Collections;
import java.util.List;

public class IgnoredThreatsModule implements IDirectAccessModule, IEnvironmentInjector {
    /**
     * Fires only for non-empty lists, and only after every rule in the list has been removed from
     * settings.
     */
    public MutableLiveEvent<List<IgnoredThreat>> m_rulesDeletedEvent = new MutableLiveEvent<>();

    public IgnoredThreat addRuleForThreat(@NonNull FoundThreat threat) {
        IgnoredThreat ruleForThreat = null;
        if (threat.isApplicationToInstall()) {
            PackageManager packageManager = getComponent(PackageManager.class);
            String packageName = packageManager.getPackageFromArchive(threat.getPath());

            // Rules for installable archives get true as the third argument, the same as installed
            // apps. Plain files get false.
            ruleForThreat = new IgnoredThreat(packageName, threat.getThreatName(), true);
        } else {
            String appId = threat.isApplication() ? threat.getPackageName() : threat.getPath();
            ruleForThreat = new IgnoredThreat(appId, threat.getThreatName(), threat.isApplication());
        }

        getProvider(SettingsProvider.class).addList(AntivirusSettingKey.ANTIVIRUS_IGNORE_THREATS_LIST, ruleForThreat);
        return ruleForThreat;
    }

    public void deleteRules(@NonNull List<IgnoredThreat> rulesToDelete) {
        // An empty list changes no settings and sends no event.
        if (rulesToDelete.size() > 0) {
            for (IgnoredThreat ignoredThreat : rulesToDelete) {
                getProvider(SettingsProvider.class).removeList(AntivirusSettingKey.ANTIVIRUS_IGNORE_THREATS_LIST, ignoredThreat);
            }
            m_rulesDeletedEvent.sendEvent(rulesToDelete);
        }
    }

    public IgnoredThreat findIgnoreRule(@NonNull FoundThreat threat) {
        String id;
        if (threat.isApplicationToInstall()) {
            PackageManager packageManager = getComponent(PackageManager.class);
            id = packageManager.getPackageFromArchive(threat.getPath());
        } else {
            id = threat.isApplication() ? threat.getPackageName() : threat.getPath();
        }
        return findIgnoreRule(id, threat.getThreatName());
    }

    @Override
    public Class<? extends IDirectAccessModule> getAccessApi() {
        return IgnoredThreatsModule.class;
    }

    /**
     * @param appId
     * @param threatName
     * @return null if rule was not found
     */
    @Nullable
    public final IgnoredThreat findIgnoreRule(@NonNull String appId, @NonNull String threatName) {
        IgnoredThreat foundRule = null;
        List<IgnoredThreat> ignoredThreats = getAllRules();

        for (IgnoredThreat ignoredThreat : ignoredThreats) {
            // Null entries and rules with a null or empty threat name are skipped. The first rule
            // that matches wins, so duplicate rules never change the result.
            if (ignoredThreat != null && !StringUtils.isNullOrEmpty(ignoredThreat.getThreatName())) {
                if (isRuleForThreat(appId, threatName, ignoredThreat)) {
                    foundRule = ignoredThreat;
                    break;
                }
            }
        }

        return foundRule;
    }

    public boolean isInWhiteList(@NonNull FoundThreat threat) {
        return findIgnoreRule(threat) != null;
    }

    public final boolean isRuleForThreat(String threatId, String threatName, @NonNull IgnoredThreat ignoredThreat) {
        boolean ruleIsFound = false;

        if (ignoredThreat.getId().equals(threatId)) {
            String rulePath = ignoredThreat.getThreatName();
            // A rule name containing "/" must equal the threat name exactly. Without a "/", it
            // matches any threat name ending with it: rule "Agent.A" matches both "X/Agent.A" and
            // "X/SubAgent.A".
            if (rulePath.contains("/")) // full threat name, otherwise a suffix match
            {
                ruleIsFound = rulePath.equals(threatName);
            } else {
                ruleIsFound = threatName.endsWith(rulePath);
            }
        }
        return ruleIsFound;
    }

    @NonNull
    public List<IgnoredThreat> getAllRules() {
        List<IgnoredThreat> rules = getProvider(SettingsProvider.class).getList(AntivirusSettingKey.ANTIVIRUS_IGNORE_THREATS_LIST);
        // A null list from settings becomes an empty list, so callers can iterate without a null
        // check.
        return rules == null ? Collections.emptyList() : rules;
    }
}
