package app.ui;

import yq0.p_2;

public abstract class ClickableKt {
    /**
     * Chains a PointerInputElement built from handler onto receiver via f.
     */
    public static final h4.m_2 applyClickable(h4.m_2 receiver, p_2 handler) {
        return receiver.f(new PointerInputElement(handler));
    }
}
