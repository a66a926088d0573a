/*
 * Counts how many exception rules, fetched through FilterRuleKeys.getExceptionRules, name an
 * application in the given list. Package names are collected into a set first, so checking each
 * rule is a single hash lookup.
 */
package audit.permissions;

import com.quanorix.framework.commands.CommandHelper;
import app.filter2.FilterRuleKeys;
import app.guard.CategorizedApplication;
import app.rules.ApplicationRule;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class PermissionMatchCounter {

    public static int countMatches(List applications) {
        Set packageNames = new HashSet(applications.size());
        Iterator appIterator = applications.iterator();

        Iterator ruleIterator;
        CategorizedApplication application;
        for (; appIterator.hasNext(); packageNames.add(application.getPackageName())) {
            application = (CategorizedApplication) appIterator.next();
        }

        int count = 0;
        ruleIterator = ((List) CommandHelper.send(FilterRuleKeys.getExceptionRules).getResult()).iterator();

        while (ruleIterator.hasNext()) {
            ApplicationRule rule = (ApplicationRule) ruleIterator.next();
            // Rules are counted, not apps: two rules for one package count 2, duplicate apps count
            // once, and an empty list gives 0.
            if (packageNames.contains(rule.getApplicationId())) {
                ++count;
            }
        }
        return count;
    }
}
