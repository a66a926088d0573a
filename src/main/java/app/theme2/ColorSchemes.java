/*
 * Builds the dark and light Material colour schemes from ColorTokens when the class loads and
 * wraps each one in a DefaultColors. It also keeps a static composition local whose fallback is
 * the dark set. When its caller leaves colors to default, WhitelabelTheme chooses between
 * getLightColors and getDarkColors, then provides the chosen value through colorsState.
 */
package app.theme2;

import androidx.compose.material3.ColorScheme;
import app.compose.ComposeBridge;

import design.Colors;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Builds both schemes once, when the class initializes. Both factory calls are positional, so
 * swapping two getters swaps the roles of those colours. Dark goes through lightColorScheme and light
 * through darkColorScheme.
 */
public abstract class ColorSchemes {
    public static final ColorScheme darkTokens;
    public static final Colors darkColors;
    public static final ColorScheme lightTokens;
    public static final Colors lightColors;
    /**
     * Static local: a read with no provider above it gets getDefaultColors, and a new provided
     * value recomposes everything under the provider, not only its readers.
     */
    public static final ProvidableCompositionLocal colorsState;

    static {
        // The colours after scrim keep the library's defaults, as in the light call.
        darkTokens = ComposeBridge.lightColorScheme(ColorTokens.getColor0(), ColorTokens.getColor2(), ColorTokens.getColor3(), ColorTokens.getColor4(), ColorTokens.getColor5(), ColorTokens.getColor6(), ColorTokens.getColor8(), ColorTokens.getColor9(), ColorTokens.getColor10(), ColorTokens.getColor11(), ColorTokens.getColor13(), ColorTokens.getColor14(), ColorTokens.getColor15(), ColorTokens.getColor27(), ColorTokens.getColor28(), ColorTokens.getColor20(), ColorTokens.getColor22(), ColorTokens.getColor21(), ColorTokens.getColor23(), ColorTokens.getColor24(), ColorTokens.getColor25(), ColorTokens.getColor26(), ColorTokens.getColor16(), ColorTokens.getColor17(), ColorTokens.getColor18(), ColorTokens.getColor19(), ColorTokens.getColor30(), ColorTokens.getColor31(), ColorTokens.getColor32());
        // Must follow the darkTokens assignment, because the static block runs top to bottom and
        // darkTokens is still null before it.
        darkColors = new DefaultColors(darkTokens);
        // Each light argument is the token whose index is 33 above the dark argument in the same
        // slot, from color33 for color0 up to color65 for color32, so both lists must stay aligned
        // when a slot is added or moved.
        lightTokens = ComposeBridge.darkColorScheme(ColorTokens.getColor33(), ColorTokens.getColor35(), ColorTokens.getColor36(), ColorTokens.getColor37(), ColorTokens.getColor38(), ColorTokens.getColor39(), ColorTokens.getColor41(), ColorTokens.getColor42(), ColorTokens.getColor43(), ColorTokens.getColor44(), ColorTokens.getColor46(), ColorTokens.getColor47(), ColorTokens.getColor48(), ColorTokens.getColor60(), ColorTokens.getColor61(), ColorTokens.getColor53(), ColorTokens.getColor55(), ColorTokens.getColor54(), ColorTokens.getColor56(), ColorTokens.getColor57(), ColorTokens.getColor58(), ColorTokens.getColor59(), ColorTokens.getColor49(), ColorTokens.getColor50(), ColorTokens.getColor51(), ColorTokens.getColor52(), ColorTokens.getColor63(), ColorTokens.getColor64(), ColorTokens.getColor65());
        lightColors = new DefaultColors(lightTokens);
        // The method reference runs only when the local is read without a provider, so it always
        // sees darkColors already set.
        colorsState = CompositionLocalKt.staticCompositionLocalOf(ColorSchemes::getDefaultColors);
    }

    /**
     * Fallback for colorsState; it returns the same object as getDarkColors.
     */
    public static Colors getDefaultColors() {
        return darkColors;
    }

    public static final Colors getLightColors() {
        return lightColors;
    }

    public static final Colors getDarkColors() {
        return darkColors;
    }

    public static final ProvidableCompositionLocal getColorsState() {
        return colorsState;
    }
}
