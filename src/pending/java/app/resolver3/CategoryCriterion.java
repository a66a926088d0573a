/*
 * Matches permission rules: a rule matches when the app's hasPermissionCategory accepts the rule's
 * category id.
 */
package app.resolver3;

import app.guard.CategorizedApplication;
import app.rules.PermissionRule;
import app.rules.Rule;

import java.util.List;

public class CategoryCriterion extends CriterionSet.Criterion {
    public CategoryCriterion(final List entries) {
        super(entries);
    }

    @Override
    public boolean matches(Rule baseRule, CategorizedApplication app) {
        // Every entry must be a PermissionRule, because this cast throws ClassCastException for
        // any other Rule type.
        return matchesCategory((PermissionRule) baseRule, app);
    }

    public boolean matchesCategory(PermissionRule rule, CategorizedApplication app) {
        return app.hasPermissionCategory(rule.getCategoryId());
    }
}
