/*
 * Matches category rules when the app's effective category is the same enum constant as the rule's
 * category.
 */
package app.resolver3;

import app.guard.CategorizedApplication;
import app.rules.CategoryRule;
import app.rules.Rule;

import java.util.List;

public class TypeCriterion extends CriterionSet.Criterion {
    public TypeCriterion(final List entries) {
        super(entries);
    }

    @Override
    public boolean matches(final Rule baseRule, final CategorizedApplication app) {
        return matchesType((CategoryRule) baseRule, app);
    }

    public boolean matchesType(final CategoryRule rule, final CategorizedApplication app) {
        CategorizedApplication.AppCategory ruleCategory = rule.getCategory();
        CategorizedApplication.AppCategory appCategory = app.getEffectiveCategory();
        // The null check stops an app without an effective category from matching a rule whose
        // category is also null.
        return (appCategory != null && appCategory == ruleCategory);
    }
}
