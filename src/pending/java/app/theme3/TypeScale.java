/*
 * Builds the app's text styles once, at class load. Each style passes a source style through
 * TextStyle.c along with a font size, a line height and a value from r_2.Y. Most styles copy the
 * result of DefaultTextStyle.get(). Three copy headlineLarge, bodyMedium or bodySmall instead, so
 * each of those must be declared after its source. Every base style sets its line height to 1.3
 * times its font size. Each style has an instance getter that returns the static field.
 */
package app.theme3;

import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.text.TextStyle;
import app.font.r_2;

/**
 * Theme typography scale.
 *
 * Each named style is a fully-resolved text style built from the default text style with its own
 * font size, font weight and line height. The integer mask passed to the copy call marks which
 * arguments keep the values of the source style.
 */
public final class TypeScale {

    /**
     * INSTANCE exists only to call the getters. The styles themselves are static and need no
     * instance.
     */
    public static final TypeScale INSTANCE = new TypeScale();

    /**
     * In every call, the font size is the third argument, the r_2.Y value is the fourth, the line
     * height is the nineteenth and the mask is the twenty-sixth. Here 57sp pairs with 57 × 1.3 =
     * 74.1sp, and a new base style should keep that ratio to match the scale.
     */
    public static final u3_2 displayLarge = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(57),
            r_2.Y.e(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(74.1),
            null,
            null,
            null,
            0,
            0,
            null,
            16646137,
            null
    );

    /**
     * 45sp text with a line height of 45 × 1.3 = 58.5sp. Like the other display and headline
     * styles, it passes r_2.Y.e() as the fourth argument.
     */
    public static final u3_2 displayMedium = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(45),
            r_2.Y.e(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(58.5),
            null,
            null,
            null,
            0,
            0,
            null,
            16646137,
            null
    );

    /**
     * 36sp text with a line height of 36 × 1.3 = 46.8sp, and the same fourth argument and mask as
     * the two display styles above.
     */
    public static final u3_2 displaySmall = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(36),
            r_2.Y.e(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(46.8),
            null,
            null,
            null,
            0,
            0,
            null,
            16646137,
            null
    );

    /**
     * headlineLarge (28sp, with a line height of 28 × 1.3 = 36.4sp) is also the source of the two
     * derived styles below it. They must stay after it, because Java rejects a forward reference
     * to a static field by its simple name. Both derived calls pass 0L in the size and line-height
     * slots together with the mask 16777211 used by every derived style. Only their fourth
     * arguments, r_2.Y.g() and r_2.Y.d(), differ from this one.
     */
    public static final u3_2 headlineLarge = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(28),
            r_2.Y.e(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(36.4),
            null,
            null,
            null,
            0,
            0,
            null,
            16646137,
            null
    );

    /** headlineLarge with a different font weight. */
    public static final u3_2 headlineLargeBold = TextStyle.c(
            headlineLarge,
            0L,
            0L,
            r_2.Y.g(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777211,
            null
    );

    /** headlineLarge with a different font weight. */
    public static final u3_2 headlineLargeMedium = TextStyle.c(
            headlineLarge,
            0L,
            0L,
            r_2.Y.d(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777211,
            null
    );

    /**
     * 24sp text with a line height of 24 × 1.3 = 31.2sp. Unlike headlineLarge, no style in this
     * class copies it.
     */
    public static final u3_2 headlineSmall = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(24),
            r_2.Y.e(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(31.2),
            null,
            null,
            null,
            0,
            0,
            null,
            16646137,
            null
    );

    /**
     * 22sp text with a line height of 22 × 1.3 = 28.6sp. This is the last style in the sequence to
     * pass r_2.Y.e() as the fourth argument before the title styles switch to f().
     */
    public static final u3_2 titleLarge = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(22),
            r_2.Y.e(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(28.6),
            null,
            null,
            null,
            0,
            0,
            null,
            16646137,
            null
    );

    /**
     * titleMedium and titleSmall pass r_2.Y.f() as the fourth argument. Here 18sp gives a line
     * height of 18 × 1.3 = 23.4sp.
     */
    public static final u3_2 titleMedium = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(18),
            r_2.Y.f(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(23.4),
            null,
            null,
            null,
            0,
            0,
            null,
            16646137,
            null
    );

    /**
     * titleSmall matches bodyLarge in size and line height (16sp and 20.8sp). It differs only in
     * its fourth argument: f() here against d() in bodyLarge.
     */
    public static final u3_2 titleSmall = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(16),
            r_2.Y.f(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(20.8),
            null,
            null,
            null,
            0,
            0,
            null,
            16646137,
            null
    );

    /**
     * labelLarge, bodyMedium and labelMedium all use 14sp with an 18.2sp line height. They differ
     * only in the fourth argument, f(), d() and e() respectively, so editing one of them does not
     * affect the other two.
     */
    public static final u3_2 labelLarge = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(14),
            r_2.Y.f(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(18.2),
            null,
            null,
            null,
            0,
            0,
            null,
            16646137,
            null
    );

    /**
     * 16sp text with a line height of 16 × 1.3 = 20.8sp and r_2.Y.d() as the fourth argument, the
     * same value the body and small label styles use.
     */
    public static final u3_2 bodyLarge = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(16),
            r_2.Y.d(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(20.8),
            null,
            null,
            null,
            0,
            0,
            null,
            16646137,
            null
    );

    /**
     * bodyMedium is built from the default style and is then copied by bodyMediumEmphasized. Any
     * size or line-height change here therefore reaches that derived style as well, while the
     * derived style replaces only the fourth argument, with r_2.Y.e().
     */
    public static final u3_2 bodyMedium = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(14),
            r_2.Y.d(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(18.2),
            null,
            null,
            null,
            0,
            0,
            null,
            16646137,
            null
    );

    /** bodyMedium with a different font weight. */
    public static final u3_2 bodyMediumEmphasized = TextStyle.c(
            bodyMedium,
            0L,
            0L,
            r_2.Y.e(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777211,
            null
    );

    /**
     * 12sp text with a line height of 12 × 1.3 = 15.6sp. bodySmallEmphasized copies this style, so
     * changes here carry over to it apart from the fourth argument, which it replaces with
     * r_2.Y.f().
     */
    public static final u3_2 bodySmall = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(12),
            r_2.Y.d(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(15.6),
            null,
            null,
            null,
            0,
            0,
            null,
            16646137,
            null
    );

    /** bodySmall with a different font weight. */
    public static final u3_2 bodySmallEmphasized = TextStyle.c(
            bodySmall,
            0L,
            0L,
            r_2.Y.f(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777211,
            null
    );

    /**
     * Same size and line height as labelLarge (14sp and 18.2sp), but with r_2.Y.e() as the fourth
     * argument instead of f().
     */
    public static final u3_2 labelMedium = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(14),
            r_2.Y.e(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(18.2),
            null,
            null,
            null,
            0,
            0,
            null,
            16646137,
            null
    );

    /**
     * labelSmall passes exactly the same arguments as bodySmall (12sp, 15.6sp, r_2.Y.d() and the
     * same mask), so the two build equal styles from separate calls.
     */
    public static final u3_2 labelSmall = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(12),
            r_2.Y.d(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(15.6),
            null,
            null,
            null,
            0,
            0,
            null,
            16646137,
            null
    );

    /**
     * The smallest size in the scale: 11sp with a line height of 11 × 1.3 = 14.3sp. The two
     * decorated styles after it reuse the 14sp and 12sp pairs.
     */
    public static final u3_2 labelExtraSmall = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(11),
            r_2.Y.d(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(14.3),
            null,
            null,
            null,
            0,
            0,
            null,
            16646137,
            null
    );

    /** 14sp style that also sets a text decoration. */
    public static final u3_2 labelLargeSpaced = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(14),
            r_2.Y.d(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            androidx.compose.ui.text.style.TextDecoration.Companion.getUnderline(),
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(18.2),
            null,
            null,
            null,
            0,
            0,
            null,
            16642041,
            null
    );

    /** 12sp style that also sets a text decoration. */
    public static final u3_2 labelSmallSpaced = TextStyle.c(
            DefaultTextStyle.get(),
            0L,
            TextUnitKt.getSp(12),
            r_2.Y.d(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            androidx.compose.ui.text.style.TextDecoration.Companion.getUnderline(),
            null,
            null,
            0,
            0,
            TextUnitKt.getSp(15.6),
            null,
            null,
            null,
            0,
            0,
            null,
            16642041,
            null
    );

    /**
     * Each getter returns a static field built at class load, so every call hands back the same
     * object. Changing a style means editing its field, not the getter.
     */
    public final u3_2 getBodyLarge() {
        return TypeScale.bodyLarge;
    }

    public final u3_2 getBodyMedium() {
        return TypeScale.bodyMedium;
    }

    public final u3_2 getBodyMediumEmphasized() {
        return TypeScale.bodyMediumEmphasized;
    }

    public final u3_2 getBodySmall() {
        return TypeScale.bodySmall;
    }

    public final u3_2 getBodySmallEmphasized() {
        return TypeScale.bodySmallEmphasized;
    }

    public final u3_2 getDisplayLarge() {
        return TypeScale.displayLarge;
    }

    public final u3_2 getDisplayMedium() {
        return TypeScale.displayMedium;
    }

    public final u3_2 getDisplaySmall() {
        return TypeScale.displaySmall;
    }

    public final u3_2 getHeadlineLarge() {
        return TypeScale.headlineLarge;
    }

    /**
     * The three derived styles are reached through their own getters. Their values depend on
     * headlineLarge, bodyMedium and bodySmall being initialized first, which the field order above
     * guarantees.
     */
    public final u3_2 getHeadlineLargeBold() {
        return TypeScale.headlineLargeBold;
    }

    public final u3_2 getHeadlineLargeMedium() {
        return TypeScale.headlineLargeMedium;
    }

    public final u3_2 getHeadlineSmall() {
        return TypeScale.headlineSmall;
    }

    public final u3_2 getTitleLarge() {
        return TypeScale.titleLarge;
    }

    public final u3_2 getLabelMedium() {
        return TypeScale.labelMedium;
    }

    public final u3_2 getLabelSmall() {
        return TypeScale.labelSmall;
    }

    public final u3_2 getLabelExtraSmall() {
        return TypeScale.labelExtraSmall;
    }

    /**
     * labelLargeSpaced and labelSmallSpaced are the only styles that pass the underline
     * decoration, as the fourteenth argument. With it they pass the mask 16642041 instead of the
     * 16646137 used by the other base styles, so a decoration added to another style needs its
     * mask changed too.
     */
    public final u3_2 getLabelLargeSpaced() {
        return TypeScale.labelLargeSpaced;
    }

    public final u3_2 getLabelSmallSpaced() {
        return TypeScale.labelSmallSpaced;
    }

    public final u3_2 getTitleMedium() {
        return TypeScale.titleMedium;
    }

    public final u3_2 getTitleSmall() {
        return TypeScale.titleSmall;
    }

    /**
     * The getters are not in field order, so a new style needs both its field placed after any
     * source it copies and a getter added here.
     */
    public final u3_2 getLabelLarge() {
        return TypeScale.labelLarge;
    }
}
