/*
 * Supplies a new Android CloseGuard on each call; nothing is shared.
 */
package appcontext;

import android.util.CloseGuard;

public abstract class CloseGuardFactory {
    public static CloseGuard createCloseGuard() {
        return new CloseGuard();
    }
}
