package app.ui;

import kotlin.jvm.functions.Function2;

public abstract class ClickableKt {
    /**
     * Chains a PointerInputElement built from handler onto receiver via f.
     */
    public static final h4.m_2 applyClickable(h4.m_2 receiver, Function2 handler) {
        return receiver.f(new PointerInputElement(handler));
    }
}
