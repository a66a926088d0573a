/*
 * Resolves applications against registered rule criteria and builds an AppControlInfo from the
 * rules that match. add keeps an ExplicitNameCriterion apart from all other criteria. resolve
 * gathers the explicit criterion's matches into one list and the other criteria's matches, in
 * insertion order, into another. It then attaches each list to the result only if that list is
 * non-empty. resolveAll calls resolve once per application and keeps the input order.
 */
package app.resolver3;

import app.control.AppControlInfo;
import app.guard.CategorizedApplication;
import app.rules.Rule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CriterionSet {
    /**
     * Only one explicit criterion is held, so adding a second one replaces the first.
     */
    public ExplicitNameCriterion explicitCriterion;
    public List criteria = new ArrayList();

    public void add(Criterion criterion) {
        if (criterion instanceof ExplicitNameCriterion) {
            explicitCriterion = (ExplicitNameCriterion) criterion;
        } else {
            criteria.add(criterion);
        }
    }

    public final AppControlInfo resolve(final CategorizedApplication app) {
        List explicitlyMapped = new ArrayList();
        if (explicitCriterion != null) {
            explicitCriterion.collectMatches(app, explicitlyMapped);
        }
        List mappedRules = new ArrayList();
        for (Criterion criterion : (List<Criterion>) criteria) {
            criterion.collectMatches(app, mappedRules);
        }
        AppControlInfo info = new AppControlInfo(app);
        // The setters are skipped for empty lists, so an app with no matches gets an
        // AppControlInfo that is touched only by its constructor.
        if (mappedRules.size() > 0) {
            info.setUserApps(mappedRules);
        }
        if (explicitlyMapped.size() > 0) {
            info.setAllApps(explicitlyMapped);
        }
        return info;
    }

    public List resolveAll(final Collection apps) {
        List infos = new ArrayList(apps.size());
        for (CategorizedApplication app : (Collection<CategorizedApplication>) apps) {
            infos.add(resolve(app));
        }
        return infos;
    }

    public static abstract class Criterion {
        public List entries;

        public Criterion(final List entries) {
            // The list is copied, so later changes to the caller's list do not change which rules
            // this criterion checks.
            this.entries = new ArrayList(entries);
        }

        public void collectMatches(final CategorizedApplication app, final List results) {
            // Each matching entry is appended, so a rule listed twice is added twice.
            for (Rule rule : (List<Rule>) entries) {
                if (matches(rule, app)) {
                    results.add(rule);
                }
            }
        }

        public abstract boolean matches(final Rule rule, final CategorizedApplication app);
    }
}
