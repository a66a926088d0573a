package app.packages;

import app.base.BaseTask;
import app.guard.CategorizedApplication;
import app.rules.ApplicationInfo2;
import app.shared2.ItemFilters;
import app.usage.UsageResult;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Responsible for updating state of the pending apps.
 *
 */
public class AppListUpdater extends BaseTask {
    @Override
    public boolean execute(Object o) {
        return updateState((UsageResult) o);
    }

    /**
     * Computes entries from result.getIds() which are not present in result.getEntries()
     * Also, this takes into account the result.isComplete() to return empty set in case of
     * incomplete Application list.
     *
     * @param result source result {@link UsageResult}
     * @return the difference {@link Set} of application infos
     */
    public final Set computeDifference(UsageResult result) {
        // An incomplete result gives an empty set, so no application is marked failed on the basis
        // of a partial list.
        if (result.isComplete()) {
            // Keyed by package name. A later id with the same package name replaces an earlier
            // one, and entries cancel ids by package name only.
            Map map = new HashMap<>();
            for (ApplicationInfo2 entry : (List<ApplicationInfo2>) result.getIds()) {
                map.put(entry.getPackageName(), entry);
            }
            for (CategorizedApplication ga : (Collection<CategorizedApplication>) result.getEntries()) {
                map.remove(ga.getPackageName());
            }
            return new HashSet<>(map.values());
        }
        // This set is immutable, so callers must not add to it.
        return Collections.EMPTY_SET;
    }

    /**
     * Pending is computed from enabled entries only, while failed is computed from all entries.
     * This method always returns true.
     */
    public boolean updateState(UsageResult result) {
        List enabled = ItemFilters.filterEnabled(result.getEntries());
        result.setPending(result.getRequest().selectPending(enabled));
        result.setFailed(computeDifference(result));
        return true;
    }
}
