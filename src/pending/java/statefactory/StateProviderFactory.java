/*
 * Module method that builds a StateProvider for the given accessibility manager, exposed as a
 * PermissionStatusChecker.
 */
package statefactory;

import app.accessibility2.AccessibilityManager2;
import app.permission6.PermissionStatusChecker;

import org.jetbrains.annotations.NotNull;

public final class StateProviderFactory {
    @NotNull
    public final PermissionStatusChecker createStateProvider(@NotNull AccessibilityManager2 host) {
        return new StateProvider(host);
    }
}
