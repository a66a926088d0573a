/*
 * Orders Scope objects by scope URI in descending order, and exposes one shared INSTANCE so
 * callers need not allocate a comparator.
 */
package signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeDescendingComparator implements Comparator {

    public static final ScopeDescendingComparator INSTANCE = new ScopeDescendingComparator();

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        // Swapping the operands of compareTo reverses the order: for URIs "a" and "b" the result
        // is positive, so "b" sorts first.
        return ((Scope) second).getScopeUri().compareTo(((Scope) first).getScopeUri());
    }
}
