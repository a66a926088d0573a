package signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeAscendingComparator implements Comparator {

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Sorts Scopes ascending by b(). Non-Scope arguments throw ClassCastException.
        return ((Scope) obj).getScopeUri().compareTo(((Scope) obj2).getScopeUri());
    }
}
