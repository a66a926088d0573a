/*
 * Builds the Material Typography once from fifteen triples of size, weight and line height, and
 * wraps it in DefaultTextStyles. It also exposes that wrapper through a static composition local.
 * WhitelabelTheme takes getTypography when its caller leaves textStyles to default, and
 * ThemeContent hands textStyles.getTypography() to MaterialTheme.
 */
package app.theme2;

import design.TextStyles;

import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.material3.Typography;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;

import app.compose.ComposeBridge;

/**
 * Fifteen text styles built once when the class initializes. Each style sets only font size,
 * weight and line height; every other attribute keeps its default.
 */
public abstract class TypographyDefaults {
    /**
     * Positional Typography built from textStyle to textStyle15; callers receive the wrapper in
     * defaultTypography, not this object.
     */
    public static final Typography typographyValues;
    public static final TextStyles defaultTypography;
    public static final ProvidableCompositionLocal typographyState;

    static {
        // Styles 1 to 9, 13 and 14 take companion.getMedium(); styles 10 to 12 and 15 take companion.getNormal().
        FontWeight.Companion companion = FontWeight.Companion;
        // getSp packs the number and the sp unit into one long, which is why sizes and line
        // heights are held as long.
        long fontSize = TextUnitKt.getSp(57);
        long lineHeight = TextUnitKt.getSp(64);
        FontWeight fontWeight = companion.getMedium();
        // Line height sits 4 to 8 above font size: 57 with 64 here, 12 with 16 further down.
        TextStyle textStyle = ComposeBridge.textStyle(fontSize, fontWeight, lineHeight);
        // Styles 1 to 9 shrink step by step: 57, 45, 36, 32, 28, 24, 22, 18 and 14 sp.
        long fontSize2 = TextUnitKt.getSp(45);
        long lineHeight2 = TextUnitKt.getSp(52);
        FontWeight fontWeight2 = companion.getMedium();
        TextStyle textStyle2 = ComposeBridge.textStyle(fontSize2, fontWeight2, lineHeight2);
        long fontSize3 = TextUnitKt.getSp(36);
        long lineHeight3 = TextUnitKt.getSp(44);
        FontWeight fontWeight3 = companion.getMedium();
        TextStyle textStyle3 = ComposeBridge.textStyle(fontSize3, fontWeight3, lineHeight3);
        long fontSize4 = TextUnitKt.getSp(32);
        long lineHeight4 = TextUnitKt.getSp(40);
        FontWeight fontWeight4 = companion.getMedium();
        TextStyle textStyle4 = ComposeBridge.textStyle(fontSize4, fontWeight4, lineHeight4);
        long fontSize5 = TextUnitKt.getSp(28);
        long lineHeight5 = TextUnitKt.getSp(36);
        FontWeight fontWeight5 = companion.getMedium();
        TextStyle textStyle5 = ComposeBridge.textStyle(fontSize5, fontWeight5, lineHeight5);
        long fontSize6 = TextUnitKt.getSp(24);
        long lineHeight6 = TextUnitKt.getSp(32);
        FontWeight fontWeight6 = companion.getMedium();
        TextStyle textStyle6 = ComposeBridge.textStyle(fontSize6, fontWeight6, lineHeight6);
        long fontSize7 = TextUnitKt.getSp(22);
        long lineHeight7 = TextUnitKt.getSp(28);
        FontWeight fontWeight7 = companion.getMedium();
        TextStyle textStyle7 = ComposeBridge.textStyle(fontSize7, fontWeight7, lineHeight7);
        long fontSize8 = TextUnitKt.getSp(18);
        long lineHeight8 = TextUnitKt.getSp(24);
        FontWeight fontWeight8 = companion.getMedium();
        TextStyle textStyle8 = ComposeBridge.textStyle(fontSize8, fontWeight8, lineHeight8);
        // Style 9, 14 sp on 20 sp with medium weight, matches style 13 exactly, and matches style
        // 11 except for weight.
        long fontSize9 = TextUnitKt.getSp(14);
        long lineHeight9 = TextUnitKt.getSp(20);
        FontWeight fontWeight9 = companion.getMedium();
        TextStyle textStyle9 = ComposeBridge.textStyle(fontSize9, fontWeight9, lineHeight9);
        // Styles 10 to 12 start again at a larger 16 sp, so sizes do not fall steadily across all
        // fifteen styles.
        long fontSize10 = TextUnitKt.getSp(16);
        long lineHeight10 = TextUnitKt.getSp(24);
        FontWeight fontWeight10 = companion.getNormal();
        TextStyle textStyle10 = ComposeBridge.textStyle(fontSize10, fontWeight10, lineHeight10);
        long fontSize11 = TextUnitKt.getSp(14);
        long lineHeight11 = TextUnitKt.getSp(20);
        FontWeight fontWeight11 = companion.getNormal();
        TextStyle textStyle11 = ComposeBridge.textStyle(fontSize11, fontWeight11, lineHeight11);
        long fontSize12 = TextUnitKt.getSp(12);
        long lineHeight12 = TextUnitKt.getSp(16);
        FontWeight fontWeight12 = companion.getNormal();
        TextStyle textStyle12 = ComposeBridge.textStyle(fontSize12, fontWeight12, lineHeight12);
        long fontSize13 = TextUnitKt.getSp(14);
        long lineHeight13 = TextUnitKt.getSp(20);
        FontWeight fontWeight13 = companion.getMedium();
        TextStyle textStyle13 = ComposeBridge.textStyle(fontSize13, fontWeight13, lineHeight13);
        // Style 14 repeats style 12's 12 sp on 16 sp, but with medium weight.
        long fontSize14 = TextUnitKt.getSp(12);
        long lineHeight14 = TextUnitKt.getSp(16);
        FontWeight fontWeight14 = companion.getMedium();
        TextStyle textStyle14 = ComposeBridge.textStyle(fontSize14, fontWeight14, lineHeight14);
        // The smallest style, 11 sp, keeps the 16 sp line height of styles 12 and 14, a gap of 5
        // sp.
        long fontSize15 = TextUnitKt.getSp(11);
        long lineHeight15 = TextUnitKt.getSp(16);
        FontWeight fontWeight15 = companion.getNormal();
        TextStyle textStyle15 = ComposeBridge.textStyle(fontSize15, fontWeight15, lineHeight15);
        // Typography's constructor is positional: display, headline, title, body and label, each
        // as large, medium, then small. So textStyle becomes displayLarge and textStyle15 becomes
        // labelSmall, and reordering these arguments reassigns roles without any error.
        typographyValues = new Typography(textStyle, textStyle2, textStyle3, textStyle4, textStyle5, textStyle6, textStyle7, textStyle8, textStyle9, textStyle10, textStyle11, textStyle12, textStyle13, textStyle14, textStyle15);
        // The styles are wrapped once in a DefaultTextStyles, which both getters return.
        defaultTypography = new DefaultTextStyles(typographyValues);
        // staticCompositionLocalOf calls getDefaultTypography only when the local is read without
        // a provider, by which time the whole block has run.
        typographyState = CompositionLocalKt.staticCompositionLocalOf(TypographyDefaults::getDefaultTypography);
    }

    /**
     * Fallback for typographyState; it returns the same object as getTypography.
     */
    public static TextStyles getDefaultTypography() {
        return defaultTypography;
    }

    public static final ProvidableCompositionLocal getTypographyState() {
        return typographyState;
    }

    public static final TextStyles getTypography() {
        return defaultTypography;
    }
}
