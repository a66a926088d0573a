/*
 * Holds the outcome of a usage query: the entries, ids, a completeness flag and the CriterionSet
 * it answered are fixed at construction. The pending and failed collections stay null until their
 * setters run.
 */
package app.usage;

import app.resolver3.CriterionSet;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class UsageResult {

    public final Collection entries;
    public List pending;
    public Set failed;
    public final List ids;
    public final boolean complete;
    public final CriterionSet request;

    /**
     * Collections are stored as passed, without copying, so later changes by the caller show
     * through the getters.
     */
    public UsageResult(Collection entries, List ids, boolean complete, CriterionSet request) {
        this.entries = entries;
        this.ids = ids;
        this.complete = complete;
        this.request = request;
    }

    public Collection getEntries() {
        return entries;
    }

    public List getPending() {
        return pending;
    }

    public CriterionSet getRequest() {
        return request;
    }

    public Set getFailed() {
        return failed;
    }

    public List getIds() {
        return ids;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setPending(List pending) {
        this.pending = pending;
    }

    public void setFailed(Set failed) {
        this.failed = failed;
    }
}
