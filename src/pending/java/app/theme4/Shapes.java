/*
 * Holds the app's shape set: a Material 3 Shapes, extra shape values, and five corner fields read
 * from that Material set at construction. The masked constructor replaces each argument whose mask
 * bit is set with a default, so the theme builds a full default set from null arguments and mask
 * 255. Equality, hashing and the text form cover only the eight constructor arguments.
 */
package app.theme4;

import androidx.compose.ui.unit.Dp;


import p4.p1_2;
import p4.w1_2;

import u2.f_2;
import u2.g_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Shapes {
    /**
     * The corner fields are not constructor arguments; the primary constructor fills them from
     * materialShapes after storing the arguments, and equals, hashCode and toString leave them
     * out.
     */
    public final u2.a_2 cornerExtraLarge;
    public final u2.a_2 cornerFull;
    public final u2.a_2 cornerLarge;
    public final u2.a_2 cornerMedium;
    public final u2.a_2 cornerSmall;
    public final f_2 full;
    public final u2.a_2 extraLargeTop;
    public final u2.a_2 extraExtraSmallBorderOuter;
    public final u2.a_2 extraExtraSmallBorderInner;
    public final u2.a_2 extraExtraSmall;
    public final f_2 round;
    public final androidx.compose.material3.Shapes materialShapes;
    public final w1_2 none;

    /**
     * Bits map to arguments in order: 1 materialShapes, built with mask 31 and all nulls; 2 none,
     * from p1_2.a(); 4 full, from g_2.f(); 8, 16, 32 and 64 round and the three extraExtraSmall
     * values, from g_2.c with 64, 3, 5 and 6; 128 extraLargeTop, from g_2.e with the border token
     * value as its first two arguments. Mask 4 replaces only full, and mask 255 replaces all
     * eight; a clear bit keeps the caller's argument, even a null.
     */
    public Shapes(androidx.compose.material3.Shapes materialShapes, w1_2 none, f_2 full, f_2 round, u2.a_2 extraExtraSmall, u2.a_2 extraExtraSmallBorderInner, u2.a_2 extraExtraSmallBorderOuter, u2.a_2 extraLargeTop, int mask, DefaultConstructorMarker constructorMarker) {
        this((mask & 1) != 0 ? new androidx.compose.material3.Shapes(null, null, null, null, null, 31, null) : materialShapes, (mask & 2) != 0 ? p1_2.a() : none, (mask & 4) != 0 ? g_2.f() : full, (mask & 8) != 0 ? g_2.c(64.0F) : round, (mask & 16) != 0 ? g_2.c(3.0F) : extraExtraSmall, (mask & 32) != 0 ? g_2.c(5.0F) : extraExtraSmallBorderInner, (mask & 64) != 0 ? g_2.c(6.0F) : extraExtraSmallBorderOuter, (mask & 128) != 0 ? g_2.e(DesignTokens.INSTANCE.getShapeTokens().getBorders().a(), DesignTokens.INSTANCE.getShapeTokens().getBorders().a(), 0.0f, 0.0f, 12, null) : extraLargeTop);
    }

    public final androidx.compose.material3.Shapes getMaterialShapes() {
        return this.materialShapes;
    }

    public final f_2 getFull() {
        return this.full;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Shapes)) {
            return false;
        }
        Shapes shapes = (Shapes) other;
        // Intrinsics.areEqual treats two nulls as equal, so this comparison does not throw on null
        // fields.
        return Intrinsics.areEqual(this.materialShapes, shapes.materialShapes) && Intrinsics.areEqual(this.none, shapes.none) && Intrinsics.areEqual(this.full, shapes.full) && Intrinsics.areEqual(this.round, shapes.round) && Intrinsics.areEqual(this.extraExtraSmall, shapes.extraExtraSmall) && Intrinsics.areEqual(this.extraExtraSmallBorderInner, shapes.extraExtraSmallBorderInner) && Intrinsics.areEqual(this.extraExtraSmallBorderOuter, shapes.extraExtraSmallBorderOuter) && Intrinsics.areEqual(this.extraLargeTop, shapes.extraLargeTop);
    }

    @Override
    public int hashCode() {
        // Folds the eight hashes in order as h = h * 31 + next, so equal objects hash alike;
        // unlike equals, it calls hashCode directly and throws NullPointerException on any null
        // field.
        return (((((((((((((this.materialShapes.hashCode() * 31) + this.none.hashCode()) * 31) + this.full.hashCode()) * 31) + this.round.hashCode()) * 31) + this.extraExtraSmall.hashCode()) * 31) + this.extraExtraSmallBorderInner.hashCode()) * 31) + this.extraExtraSmallBorderOuter.hashCode()) * 31) + this.extraLargeTop.hashCode();
    }

    @Override
    public String toString() {
        androidx.compose.material3.Shapes materialShapes = this.materialShapes;
        w1_2 none = this.none;
        f_2 full = this.full;
        f_2 round = this.round;
        u2.a_2 extraExtraSmall = this.extraExtraSmall;
        u2.a_2 extraExtraSmallBorderInner = this.extraExtraSmallBorderInner;
        u2.a_2 extraExtraSmallBorderOuter = this.extraExtraSmallBorderOuter;
        u2.a_2 extraLargeTop = this.extraLargeTop;
        return "Shapes(materialShapes=" + materialShapes + ", none=" + none + ", full=" + full + ", round=" + round + ", extraExtraSmall=" + extraExtraSmall + ", extraExtraSmallBorderInner=" + extraExtraSmallBorderInner + ", extraExtraSmallBorderOuter=" + extraExtraSmallBorderOuter + ", extraLargeTop=" + extraLargeTop + ")";
    }

    /**
     * Arguments are stored before the corner reads, and a null materialShapes makes those reads
     * throw NullPointerException; the masked constructor avoids that only when bit 1 is set.
     */
    public Shapes(androidx.compose.material3.Shapes materialShapes, w1_2 none, f_2 full, f_2 round, u2.a_2 extraExtraSmall, u2.a_2 extraExtraSmallBorderInner, u2.a_2 extraExtraSmallBorderOuter, u2.a_2 extraLargeTop) {
        this.materialShapes = materialShapes;
        this.none = none;
        this.full = full;
        this.round = round;
        this.extraExtraSmall = extraExtraSmall;
        this.extraExtraSmallBorderInner = extraExtraSmallBorderInner;
        this.extraExtraSmallBorderOuter = extraExtraSmallBorderOuter;
        this.extraLargeTop = extraLargeTop;
        this.cornerSmall = materialShapes.d();
        this.cornerMedium = materialShapes.h();
        this.cornerLarge = materialShapes.g();
        this.cornerExtraLarge = materialShapes.e();
        this.cornerFull = materialShapes.b();
    }
}
