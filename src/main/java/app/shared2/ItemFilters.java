/*
 * Static helpers that pick CategorizedApplication items out of a collection and return them in a
 * new LinkedList, in iteration order, without changing the input. Two general filters test bit
 * flags, one tests kind or category, and the four named shortcuts call filterByMask with fixed
 * masks.
 */
package app.shared2;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import app.guard.CategorizedApplication;
import app.guard.CategorizedApplication.AppCategory;
import app.guard.CategorizedApplication.AppKind;

public abstract class ItemFilters {
    /**
     * Keeps an item when it shares any bit with flag, reading getInstallFlags rather than
     * getFlags. For example, flag 6 keeps items with bit 2 or bit 4 set. The list must be
     * non-null, since there is no null check here, unlike the Collection overloads.
     */
    public static List<CategorizedApplication> filterByFlag(List<CategorizedApplication> list, int flag) {
        LinkedList linkedList = new LinkedList();
        for (CategorizedApplication categorizedApplication : list) {
            if ((categorizedApplication.getInstallFlags() & flag) != 0) {
                linkedList.add(categorizedApplication);
            }
        }
        return linkedList;
    }

    /**
     * An item passes when every bit of requiredMask is set and no bit of excludedMask is set. For
     * example, required 16 and excluded 1 accept flags 18 but reject 17. A zero requiredMask
     * always passes its half of the test, and a null collection yields an empty list.
     */
    public static List<CategorizedApplication> filterByMask(Collection<CategorizedApplication> collection, int requiredMask, int excludedMask) {
        LinkedList linkedList = new LinkedList();
        if (collection != null) {
            for (CategorizedApplication categorizedApplication : collection) {
                if ((categorizedApplication.getFlags() & requiredMask) == requiredMask && (categorizedApplication.getFlags() & excludedMask) == 0) {
                    linkedList.add(categorizedApplication);
                }
            }
        }
        return linkedList;
    }

    /**
     * APPLICATION and GAME match on the item's kind from getType, and every other category matches
     * on getCategory by identity. A null collection gives an empty list.
     */
    public static List<CategorizedApplication> filterByType(Collection<CategorizedApplication> collection, AppCategory category) {
        LinkedList linkedList = new LinkedList();
        if (collection != null) {
            for (CategorizedApplication categorizedApplication : collection) {
                switch (category) {
                    case APPLICATION:
                        if (categorizedApplication.getType() == AppKind.APPLICATION) {
                            linkedList.add(categorizedApplication);
                            break;
                        } else {
                            break;
                        }
                    case GAME:
                        if (categorizedApplication.getType() == AppKind.GAME) {
                            linkedList.add(categorizedApplication);
                            break;
                        } else {
                            break;
                        }
                    default:
                        if (categorizedApplication.getCategory() == category) {
                            linkedList.add(categorizedApplication);
                            break;
                        } else {
                            break;
                        }
                }
            }
        }
        return linkedList;
    }

    /**
     * Requires nothing and excludes items with bit 4 or bit 32 set (36 = 32 + 4).
     */
    public static List<CategorizedApplication> filterEnabled(Collection<CategorizedApplication> collection) {
        return filterByMask(collection, 0, 36);
    }

    /**
     * Requires bit 16 and excludes bit 1.
     */
    public static List<CategorizedApplication> filterApplications(Collection<CategorizedApplication> collection) {
        return filterByMask(collection, 16, 1);
    }

    /**
     * Requires bit 2 and excludes nothing.
     */
    public static List<CategorizedApplication> filterFlagged(Collection<CategorizedApplication> collection) {
        return filterByMask(collection, 2, 0);
    }

    /**
     * Excludes only bit 32, so items with bit 4 set still pass, unlike filterEnabled.
     */
    public static List<CategorizedApplication> filterLocked(Collection<CategorizedApplication> collection) {
        return filterByMask(collection, 0, 32);
    }
}
