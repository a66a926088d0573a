package app.ui;

import kotlin.jvm.functions.Function2;

public abstract class PointerModifierKt {
    /**
     * Chains a ContextMenuElement built from handler onto receiver via f.
     */
    public static final h4.m_2 applyPointerInput(h4.m_2 receiver, Function2 handler) {
        return receiver.f(new ContextMenuElement(handler));
    }
}
