/*
 * Provides two Modifier helpers: applyLayout chains a PopupModifierElement carrying the requester,
 * the show and hide callbacks and the bounds provider onto the receiver, and measureOffset carries
 * a value's offset from one coordinate space into another.
 */
package app.ui;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import kotlin.jvm.functions.Function1;

public abstract class LayoutKt {
    public static final androidx.compose.ui.Modifier applyLayout(androidx.compose.ui.Modifier receiver, ToolbarRequester menuItem, Function1 willShow, Function1 willHide, Function1 boundsProvider) {
        return receiver.f(new PopupModifierElement(menuItem, willShow, willHide, boundsProvider));
    }

    /**
     * Maps receiver's l() from src's coordinates into dst's and keeps j(); if either g() is false,
     * returns o4.g_2.e.a().
     */
    public static final o4.g_2 measureOffset(o4.g_2 receiver, LayoutCoordinates src, LayoutCoordinates dst) {
        if (src.isAttached() && dst.isAttached()) {
            long offset = receiver.l();
            // Only l() goes through dst.A together with src's f(...) result; j() is reused
            // unchanged.
            return o4.h_2.b(dst.A(LayoutCoordinatesKt.f(src), offset), receiver.j());
        } else {
            return o4.g_2.e.a();
        }
    }
}
