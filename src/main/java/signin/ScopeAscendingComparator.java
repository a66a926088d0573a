/*
 * Orders Scope objects by their scope URI strings in ascending natural string order, for sorting
 * lists of scopes.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeAscendingComparator implements Comparator {

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ((Scope) first).getScopeUri().compareTo(((Scope) second).getScopeUri());
    }
}
