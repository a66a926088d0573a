package app.theme2;

import n3.o0_2;
import n3.r0;

import design.Colors;

import q3.d0_2;
import q3.o3_2;

/**
 * Builds both schemes once, when the class initializes. Both factory calls are positional, so
 * swapping two getters swaps the roles of those colours. Dark goes through r0.l and light through
 * r0.g.
 */
public abstract class ColorSchemes {
    public static final o0_2 darkTokens;
    public static final Colors darkColors;
    public static final o0_2 lightTokens;
    public static final Colors lightColors;
    public static final o3_2 colorsState;

    static {
        // The zeros and the two trailing numbers are passed as they stand and match those in the
        // light call.
        darkTokens = r0.l(ColorTokens.getColor0(), ColorTokens.getColor2(), ColorTokens.getColor3(), ColorTokens.getColor4(), ColorTokens.getColor5(), ColorTokens.getColor6(), ColorTokens.getColor8(), ColorTokens.getColor9(), ColorTokens.getColor10(), ColorTokens.getColor11(), ColorTokens.getColor13(), ColorTokens.getColor14(), ColorTokens.getColor15(), ColorTokens.getColor27(), ColorTokens.getColor28(), ColorTokens.getColor20(), ColorTokens.getColor22(), ColorTokens.getColor21(), ColorTokens.getColor23(), ColorTokens.getColor24(), ColorTokens.getColor25(), ColorTokens.getColor26(), ColorTokens.getColor16(), ColorTokens.getColor17(), ColorTokens.getColor18(), ColorTokens.getColor19(), ColorTokens.getColor30(), ColorTokens.getColor31(), ColorTokens.getColor32(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -536870912, 65535, null);
        darkColors = new DefaultColors(darkTokens);
        lightTokens = r0.g(ColorTokens.getColor33(), ColorTokens.getColor35(), ColorTokens.getColor36(), ColorTokens.getColor37(), ColorTokens.getColor38(), ColorTokens.getColor39(), ColorTokens.getColor41(), ColorTokens.getColor42(), ColorTokens.getColor43(), ColorTokens.getColor44(), ColorTokens.getColor46(), ColorTokens.getColor47(), ColorTokens.getColor48(), ColorTokens.getColor60(), ColorTokens.getColor61(), ColorTokens.getColor53(), ColorTokens.getColor55(), ColorTokens.getColor54(), ColorTokens.getColor56(), ColorTokens.getColor57(), ColorTokens.getColor58(), ColorTokens.getColor59(), ColorTokens.getColor49(), ColorTokens.getColor50(), ColorTokens.getColor51(), ColorTokens.getColor52(), ColorTokens.getColor63(), ColorTokens.getColor64(), ColorTokens.getColor65(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -536870912, 65535, null);
        lightColors = new DefaultColors(lightTokens);
        // Created after darkColors is assigned, so the supplier never returns null;
        // getDefaultColors hands back darkColors.
        colorsState = d0_2.h(ColorSchemes::getDefaultColors);
    }

    public static Colors getDefaultColors() {
        return darkColors;
    }

    public static final Colors getLightColors() {
        return lightColors;
    }

    public static final Colors getDarkColors() {
        return darkColors;
    }

    public static final o3_2 getColorsState() {
        return colorsState;
    }
}
