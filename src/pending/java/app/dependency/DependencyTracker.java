/*
 * Records the dependencies added during one tracking pass, holding the first in singleDep and
 * moving to depSet once a second arrives, so at most one of the two is set at a time.
 * addDependency also reports whether each addition is new compared with the previous pass. It
 * checks prevDepSet when that is set, and otherwise only lastDep. The static setters let outside
 * code prepare tracking, singleDep, prevDepSet and lastDep before or between passes.
 */
package app.dependency;

import app.collection.TrackedSet;
import app.collection.TrackedSets;

import androidx.compose.ui.graphics.InlineClassHelperKt;

public final class DependencyTracker {

    public Dependency singleDep;
    public Dependency lastDep;
    public TrackedSet depSet;
    public TrackedSet prevDepSet;
    public boolean tracking;

    public static final TrackedSet getDepSet(DependencyTracker tracker) {
        return tracker.depSet;
    }

    public static final Dependency getSingleDep(DependencyTracker tracker) {
        return tracker.singleDep;
    }

    public static final TrackedSet getPrevDepSet(DependencyTracker tracker) {
        return tracker.prevDepSet;
    }

    public static final Dependency getLastDep(DependencyTracker tracker) {
        return tracker.lastDep;
    }

    public static final void setSingleDep(DependencyTracker tracker, Dependency dependency) {
        tracker.singleDep = dependency;
    }

    public static final void setPrevDepSet(DependencyTracker tracker, TrackedSet prevDepSet) {
        tracker.prevDepSet = prevDepSet;
    }

    public static final void setLastDep(DependencyTracker tracker, Dependency dependency) {
        tracker.lastDep = dependency;
    }

    public static final void setTracking(DependencyTracker tracker, boolean tracking) {
        tracker.tracking = tracking;
    }

    /**
     * Must be called only while tracking, and throws IllegalArgumentException otherwise. Returns true when
     * the dependency counts as new compared with the previous run.
     */
    public final boolean addDependency(Dependency dependency) {
        if (!this.tracking) {
            InlineClassHelperKt.throwIllegalArgumentException("Only add dependencies during a tracking");
        }
        TrackedSet set = this.depSet;
        if (set != null) {
            // Once a set exists, every later dependency goes straight into it, and duplicates
            // collapse by the set's own rules.
            set.add(dependency);
        } else if (this.singleDep != null) {
            // вторая зависимость: переход от одиночного поля к множеству
            TrackedSet newSet = TrackedSets.create();
            Dependency previous = this.singleDep;
            newSet.add(previous);
            newSet.add(dependency);
            this.depSet = newSet;
            // Clearing the single field keeps the current dependencies in exactly one place, so
            // the next call takes the set branch.
            this.singleDep = null;
        } else {
            this.singleDep = dependency;
        }
        TrackedSet prevSet = this.prevDepSet;
        // With a previous set, new means absent from it: with prevDepSet {a, b}, adding c returns
        // true and adding a returns false.
        if (prevSet != null) {
            return !prevSet.contains(dependency);
        }
        // Without a previous set, only lastDep is compared, and a match clears it, so adding that
        // same dependency again afterwards returns true.
        if (this.lastDep == dependency) {
            this.lastDep = null;
            return false;
        }
        return true;
    }
}
