/*
 * Passes a ContextMenuElement wrapping the given handler to the receiver's f and returns the
 * result.
 */
package app.ui;

import kotlin.jvm.functions.Function2;

public abstract class PointerModifierKt {
    public static final androidx.compose.ui.Modifier applyPointerInput(androidx.compose.ui.Modifier receiver, Function2 handler) {
        return receiver.f(new ContextMenuElement(handler));
    }
}
