/*
 * Matches name rules by package name or by display name, depending on the rule's type. A disabled
 * rule never matches.
 */
package app.resolver3;

import app.guard.CategorizedApplication;
import app.rules.NameRule;
import app.rules.Rule;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public class PackageCriterion extends CriterionSet.Criterion {
    public PackageCriterion(final List entries) {
        super(entries);
    }

    @Override
    public boolean matches(Rule baseRule, CategorizedApplication app) {
        return matchesPackage((NameRule) baseRule, app);
    }

    public boolean matchesPackage(final NameRule rule, final CategorizedApplication app) {
        boolean matches = false;
        if (rule.isEnabled()) {
            // The lowered id is used only by the APPLICATION_NAME branch; the PACKAGE_NAME branch
            // lowers both sides through StringUtils.
            String ruleLowerApp = rule.getApplicationId().toLowerCase();
            NameRule.NameType ruleType = rule.getType();
            if (ruleType == NameRule.NameType.PACKAGE_NAME) {
                // This is an exact comparison that ignores case: the id "Com.Example" matches the
                // package "com.example" but not "com.example.app".
                matches = StringUtils.toLowerCase(rule.getApplicationId()).equals(StringUtils.toLowerCase(app.getPackageName()));
            } else if (ruleType == NameRule.NameType.APPLICATION_NAME) {
                // This is a substring test: the id "mail" matches an app named "Webmail Reader".
                // Any other type leaves matches false.
                matches = app.getName().toLowerCase().contains(ruleLowerApp);
            }
        }
        return matches;
    }
}
