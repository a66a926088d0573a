/*
 * Back input registered at priority 0, the platform's default priority level.
 */
package backnavigation;

import android.window.OnBackInvokedDispatcher;

public final class DefaultPriorityBackInput extends PriorityBackInput {
    public DefaultPriorityBackInput(OnBackInvokedDispatcher onBackInvokedDispatcher) {
        super(onBackInvokedDispatcher, 0, null);
    }
}
