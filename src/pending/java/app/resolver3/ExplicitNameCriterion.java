/*
 * Matches application rules by exact, case-sensitive equality between the rule's application id
 * and the app's package name.
 */
package app.resolver3;

import app.guard.CategorizedApplication;
import app.rules.ApplicationRule;
import app.rules.Rule;

import java.util.List;

public class ExplicitNameCriterion extends CriterionSet.Criterion {
    public ExplicitNameCriterion(final List entries) {
        super(entries);
    }

    @Override
    public boolean matches(final Rule baseRule, final CategorizedApplication app) {
        // Every entry must be an ApplicationRule, because this cast throws ClassCastException
        // otherwise.
        return matchesExplicitName((ApplicationRule) baseRule, app);
    }

    public boolean matchesExplicitName(final ApplicationRule rule,
                                       final CategorizedApplication app) {
        return (rule.getApplicationId().equals(app.getPackageName()));
    }
}
