/*
 * Named theme colors, each copied once at class initialization from a ColorPalette swatch through
 * that class's singleton getters. Each is exposed both as a public static long and through an
 * instance getter on INSTANCE. Initializing this class forces ColorPalette to initialize first, so
 * every value here equals the palette field it names. Several theme fields point at the same
 * swatch.
 */
package app.theme3;

public final class ThemeColors {

    /**
     * Assigned before the theme fields below; the getters read statics, so any instance returns
     * the same values.
     */
    public final static ThemeColors INSTANCE;

    static {
        INSTANCE = new ThemeColors();
    }

    /**
     * themeSwatch1 and themeSwatch8 both copy swatch148, and themeSwatch2 and themeSwatch4 both
     * copy swatch149; repointing one leaves its twin unchanged.
     */
    public static final long themeSwatch1 = ColorPalette.INSTANCE.getSwatch148();
    public static final long themeSwatch2 = ColorPalette.INSTANCE.getSwatch149();
    public static final long themeSwatch3 = ColorPalette.INSTANCE.getSwatch150();
    public static final long themeSwatch4 = ColorPalette.INSTANCE.getSwatch149();

    public static final long themeSwatch5 = ColorPalette.INSTANCE.getSwatch75();
    /**
     * swatch39 backs three theme fields: this one, themeSwatch12 and themeSwatch15.
     */
    public static final long themeSwatch6 = ColorPalette.INSTANCE.getSwatch39();

    public static final long themeSwatch7 = ColorPalette.INSTANCE.getSwatch112();


    public static final long themeSwatch8 = ColorPalette.INSTANCE.getSwatch148();
    public static final long themeSwatch9 = ColorPalette.INSTANCE.getSwatch124();

    public static final long themeSwatch10 = ColorPalette.INSTANCE.getSwatch125();
    public static final long themeSwatch11 = ColorPalette.INSTANCE.getSwatch36();
    public static final long themeSwatch12 = ColorPalette.INSTANCE.getSwatch39();
    /**
     * themeSwatch13 and themeSwatch14 copy the same swatch43.
     */
    public static final long themeSwatch13 = ColorPalette.INSTANCE.getSwatch43();
    public static final long themeSwatch14 = ColorPalette.INSTANCE.getSwatch43();

    public static final long themeSwatch15 = ColorPalette.INSTANCE.getSwatch39();
    public static final long themeSwatch16 = ColorPalette.INSTANCE.getSwatch19();
    public static final long themeSwatch17 = ColorPalette.INSTANCE.getSwatch20();

    public static final long themeSwatch18 = ColorPalette.INSTANCE.getSwatch21();

    /**
     * Copied from swatch2, whose literal equals the one behind swatch47 and swatch69.
     */
    public static final long themeSwatch19 = ColorPalette.INSTANCE.getSwatch2();

    /**
     * Every theme field has a getter here, listed in no particular order.
     */
    public final long getThemeSwatch16() {
        return themeSwatch16;
    }

    public final long getThemeSwatch14() {
        return themeSwatch14;
    }

    public final long getThemeSwatch17() {
        return themeSwatch17;
    }

    public final long getThemeSwatch15() {
        return themeSwatch15;
    }

    public final long getThemeSwatch13() {
        return themeSwatch13;
    }

    public final long getThemeSwatch18() {
        return themeSwatch18;
    }

    public final long getThemeSwatch19() {
        return themeSwatch19;
    }

    public final long getThemeSwatch4() {
        return themeSwatch4;
    }

    public final long getThemeSwatch2() {
        return themeSwatch2;
    }

    public final long getThemeSwatch1() {
        return themeSwatch1;
    }


    public final long getThemeSwatch3() {
        return themeSwatch3;
    }

    public final long getThemeSwatch10() {
        return themeSwatch10;
    }

    public final long getThemeSwatch9() {
        return themeSwatch9;
    }

    public final long getThemeSwatch6() {
        return themeSwatch6;
    }

    public final long getThemeSwatch5() {
        return themeSwatch5;
    }

    public final long getThemeSwatch8() {
        return themeSwatch8;
    }

    public final long getThemeSwatch7() {
        return themeSwatch7;
    }

    public final long getThemeSwatch12() {
        return themeSwatch12;
    }

    public final long getThemeSwatch11() {
        return themeSwatch11;
    }
}
