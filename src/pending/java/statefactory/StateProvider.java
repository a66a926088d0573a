/*
 * Permission status checker that reads whether the accessibility service is connected and returns
 * the result of b_2.a on that flag directly from checkStatus.
 */
package statefactory;

import app.accessibility2.AccessibilityManager2;
import app.permission6.PermissionStatusChecker;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.coroutine.debug.b_2;

public final class StateProvider implements PermissionStatusChecker {
    public final AccessibilityManager2 accessibilityManager;

    public StateProvider(AccessibilityManager2 accessibilityManager) {
        this.accessibilityManager = accessibilityManager;
    }

    @Override
    public final Object checkStatus(@NotNull Continuation $completion) {
        return b_2.a(this.accessibilityManager.isServiceConnected());
    }
}
