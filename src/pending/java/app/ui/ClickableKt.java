/*
 * Passes a PointerInputElement wrapping the given handler to the receiver's f and returns the
 * result.
 */
package app.ui;

import kotlin.jvm.functions.Function2;

public abstract class ClickableKt {
    public static final androidx.compose.ui.Modifier applyClickable(androidx.compose.ui.Modifier receiver, Function2 handler) {
        return receiver.f(new PointerInputElement(handler));
    }
}
