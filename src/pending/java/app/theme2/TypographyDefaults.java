package app.theme2;

import design.SubscriptionState;

import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.material3.Typography;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.compose.ui.text.TextStyle;

import app.font.r_2;

/**
 * Fifteen text styles built once when the class initializes. Each style sets only font size,
 * weight and line height; every other argument stays 0L or null.
 */
public abstract class TypographyDefaults {
    public static final Typography typographyValues;
    public static final SubscriptionState defaultTypography;
    public static final ProvidableCompositionLocal typographyState;

    static {
        // Styles 1 to 9, 13 and 14 take companion.b(); styles 10 to 12 and 15 take companion.c().
        r_2.a_2 companion = r_2.Y;
        long fontSize = TextUnitKt.getSp(57);
        long lineHeight = TextUnitKt.getSp(64);
        r_2 fontWeight = companion.b();
        // Line height sits 4 to 8 above font size: 57 with 64 here, 12 with 16 further down. The
        // trailing 16646137 is passed unchanged in every call.
        u3_2 textStyle = new u3_2(0L, fontSize, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646137, null);
        long fontSize2 = TextUnitKt.getSp(45);
        long lineHeight2 = TextUnitKt.getSp(52);
        r_2 fontWeight2 = companion.b();
        u3_2 textStyle2 = new u3_2(0L, fontSize2, fontWeight2, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight2, null, null, null, 0, 0, null, 16646137, null);
        long fontSize3 = TextUnitKt.getSp(36);
        long lineHeight3 = TextUnitKt.getSp(44);
        r_2 fontWeight3 = companion.b();
        u3_2 textStyle3 = new u3_2(0L, fontSize3, fontWeight3, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight3, null, null, null, 0, 0, null, 16646137, null);
        long fontSize4 = TextUnitKt.getSp(32);
        long lineHeight4 = TextUnitKt.getSp(40);
        r_2 fontWeight4 = companion.b();
        u3_2 textStyle4 = new u3_2(0L, fontSize4, fontWeight4, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight4, null, null, null, 0, 0, null, 16646137, null);
        long fontSize5 = TextUnitKt.getSp(28);
        long lineHeight5 = TextUnitKt.getSp(36);
        r_2 fontWeight5 = companion.b();
        u3_2 textStyle5 = new u3_2(0L, fontSize5, fontWeight5, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight5, null, null, null, 0, 0, null, 16646137, null);
        long fontSize6 = TextUnitKt.getSp(24);
        long lineHeight6 = TextUnitKt.getSp(32);
        r_2 fontWeight6 = companion.b();
        u3_2 textStyle6 = new u3_2(0L, fontSize6, fontWeight6, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight6, null, null, null, 0, 0, null, 16646137, null);
        long fontSize7 = TextUnitKt.getSp(22);
        long lineHeight7 = TextUnitKt.getSp(28);
        r_2 fontWeight7 = companion.b();
        u3_2 textStyle7 = new u3_2(0L, fontSize7, fontWeight7, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight7, null, null, null, 0, 0, null, 16646137, null);
        long fontSize8 = TextUnitKt.getSp(18);
        long lineHeight8 = TextUnitKt.getSp(24);
        r_2 fontWeight8 = companion.b();
        u3_2 textStyle8 = new u3_2(0L, fontSize8, fontWeight8, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight8, null, null, null, 0, 0, null, 16646137, null);
        long fontSize9 = TextUnitKt.getSp(14);
        long lineHeight9 = TextUnitKt.getSp(20);
        r_2 fontWeight9 = companion.b();
        // textStyle9 and textStyle13 end up with identical arguments, and textStyle11 differs from
        // them only in weight. They are still separate objects.
        u3_2 textStyle9 = new u3_2(0L, fontSize9, fontWeight9, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight9, null, null, null, 0, 0, null, 16646137, null);
        long fontSize10 = TextUnitKt.getSp(16);
        long lineHeight10 = TextUnitKt.getSp(24);
        r_2 fontWeight10 = companion.c();
        u3_2 textStyle10 = new u3_2(0L, fontSize10, fontWeight10, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight10, null, null, null, 0, 0, null, 16646137, null);
        long fontSize11 = TextUnitKt.getSp(14);
        long lineHeight11 = TextUnitKt.getSp(20);
        r_2 fontWeight11 = companion.c();
        u3_2 textStyle11 = new u3_2(0L, fontSize11, fontWeight11, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight11, null, null, null, 0, 0, null, 16646137, null);
        long fontSize12 = TextUnitKt.getSp(12);
        long lineHeight12 = TextUnitKt.getSp(16);
        r_2 fontWeight12 = companion.c();
        u3_2 textStyle12 = new u3_2(0L, fontSize12, fontWeight12, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight12, null, null, null, 0, 0, null, 16646137, null);
        long fontSize13 = TextUnitKt.getSp(14);
        long lineHeight13 = TextUnitKt.getSp(20);
        r_2 fontWeight13 = companion.b();
        u3_2 textStyle13 = new u3_2(0L, fontSize13, fontWeight13, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight13, null, null, null, 0, 0, null, 16646137, null);
        long fontSize14 = TextUnitKt.getSp(12);
        long lineHeight14 = TextUnitKt.getSp(16);
        r_2 fontWeight14 = companion.b();
        u3_2 textStyle14 = new u3_2(0L, fontSize14, fontWeight14, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight14, null, null, null, 0, 0, null, 16646137, null);
        long fontSize15 = TextUnitKt.getSp(11);
        long lineHeight15 = TextUnitKt.getSp(16);
        r_2 fontWeight15 = companion.c();
        u3_2 textStyle15 = new u3_2(0L, fontSize15, fontWeight15, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight15, null, null, null, 0, 0, null, 16646137, null);
        // The constructor is positional, so this order decides which style fills each role. Sizes
        // fall from 57 at the first to 14 at the ninth.
        typographyValues = new Typography(textStyle, textStyle2, textStyle3, textStyle4, textStyle5, textStyle6, textStyle7, textStyle8, textStyle9, textStyle10, textStyle11, textStyle12, textStyle13, textStyle14, textStyle15);
        // The styles are wrapped once in a SettingsStore, which both getters return.
        defaultTypography = new SettingsStore(typographyValues);
        // Created last so its supplier sees defaultTypography already assigned.
        typographyState = CompositionLocalKt.staticCompositionLocalOf(TypographyDefaults::getDefaultTypography);
    }

    public static SubscriptionState getDefaultTypography() {
        return defaultTypography;
    }

    public static final ProvidableCompositionLocal getTypographyState() {
        return typographyState;
    }

    public static final SubscriptionState getTypography() {
        return defaultTypography;
    }
}
