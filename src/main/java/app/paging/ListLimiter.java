/*
 * Declares one operation that takes a list and an int limit and returns a list.
 */
package app.paging;

import java.util.List;

public abstract interface ListLimiter {
    public abstract List limit(List data, int limit);
}
