/*
 * Matches install-source rules: a rule matches only when it blocks unknown sources, isFlag1 is
 * false and isFlag16 is true.
 */
package app.resolver3;

import app.guard.CategorizedApplication;
import app.rules.InstallSourceRule;
import app.rules.Rule;

import java.util.List;

public class FlagCriterion extends CriterionSet.Criterion {
    public FlagCriterion(final List entries) {
        super(entries);
    }

    @Override
    public boolean matches(final Rule baseRule, final CategorizedApplication app) {
        return matchesFlags((InstallSourceRule) baseRule, app);
    }

    public boolean matchesFlags(final InstallSourceRule rule,
                                final CategorizedApplication app) {
        // If blockUnknownSources is true, isFlag1 is false and isFlag16 is true, the rule matches;
        // changing any one of the three makes it fail.
        boolean matchesByType = rule.isBlockUnknownSources() && !app.isFlag1();
        return (matchesByType && app.isFlag16());
    }
}
