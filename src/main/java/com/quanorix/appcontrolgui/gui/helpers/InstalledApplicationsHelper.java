/*
 * Counts how many exception rules apply to a given list of installed applications. It collects
 * their package names into a set, fetches every exception rule with one command, and counts the
 * rules whose application id is in that set.
 */
package com.quanorix.appcontrolgui.gui.helpers;

import com.quanorix.appcontrolcore.common.rule.ExceptionRule;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.framework.commands.CommandHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InstalledApplicationsHelper {

    public static int calculateExceptionsCount(List<InstalledApplication> installedApplications) {
        // The set removes duplicate package names, but each matching rule still counts once, so
        // two rules for the same app add 2. An empty list gives 0, though the command is still
        // sent.
        Set<String> appIds = new HashSet<>(installedApplications.size());
        for (InstalledApplication installedApplication : installedApplications) {
            appIds.add(installedApplication.getPackageName());
        }

        int exceptionRulesCount = 0;

        List<ExceptionRule> exceptionRules = (List<ExceptionRule>) CommandHelper.send(GuiCmdCode.GET_EXCEPTION_RULES).getResult();
        for (ExceptionRule exceptionRule : exceptionRules) {
            if (appIds.contains(exceptionRule.getApplicationId())) {
                exceptionRulesCount++;
            }
        }
        return exceptionRulesCount;
    }
}
