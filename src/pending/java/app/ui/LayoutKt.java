package app.ui;

import f5.x_2;
import f5.y_2;

import kotlin.jvm.functions.Function1;

public abstract class LayoutKt {
    public static final h4.m_2 applyLayout(h4.m_2 receiver, ToolbarRequester menuItem, Function1 willShow, Function1 willHide, Function1 boundsProvider) {
        return receiver.f(new PopupModifierElement(menuItem, willShow, willHide, boundsProvider));
    }

    /**
     * Maps receiver's l() from src's coordinates into dst's and keeps j(); if either g() is false,
     * returns o4.g_2.e.a().
     */
    public static final o4.g_2 measureOffset(o4.g_2 receiver, x_2 src, x_2 dst) {
        if (src.g() && dst.g()) {
            long offset = receiver.l();
            return o4.h_2.b(dst.A(y_2.f(src), offset), receiver.j());
        } else {
            return o4.g_2.e.a();
        }
    }
}
