/*
 * Back input registered at priority 1000000, the platform's overlay priority, so it is asked
 * before default-priority callbacks.
 */
package backnavigation;

import android.window.OnBackInvokedDispatcher;

public final class OverlayBackInput extends PriorityBackInput {
    public OverlayBackInput(OnBackInvokedDispatcher onBackInvokedDispatcher) {
        super(onBackInvokedDispatcher, 1000000, null);
    }
}
