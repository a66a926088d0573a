/*
 * Defines the base spacing scale as float constants from 0 to 1000, plus getters that Dimens and
 * Shapes call to build their own values. Each field holds the number in its name, so dp24 is 24.0.
 * Only some steps have a getter; the others are reachable only as static fields.
 */
package app.theme3;

/**
 * Base spacing scale.
 */
public final class Sizes {

    /**
     * INSTANCE is the receiver for every getter call in Dimens and Shapes. The getters hold no
     * state and just return the matching static field.
     */
    public static final Sizes INSTANCE = new Sizes();

    /**
     * Each dpN field holds Dp.constructor-impl(N). Dimens and Shapes select entries by these names, so a
     * field's name and argument must change together.
     */
    public static final float dp0 = 0.0F;

    public static final float dp1 = 1.0F;

    public static final float dp2 = 2.0F;

    public static final float dp4 = 4.0F;

    public static final float dp8 = 8.0F;

    public static final float dp12 = 12.0F;

    public static final float dp16 = 16.0F;

    public static final float dp20 = 20.0F;

    public static final float dp24 = 24.0F;

    /**
     * dp28 has no getter, and neither do dp56, dp72, dp100 or dp500 through dp1000. Code that
     * calls through Sizes.INSTANCE can use only the steps that have getters below.
     */
    public static final float dp28 = 28.0F;

    public static final float dp32 = 32.0F;

    public static final float dp40 = 40.0F;

    public static final float dp48 = 48.0F;

    public static final float dp56 = 56.0F;

    public static final float dp64 = 64.0F;

    public static final float dp72 = 72.0F;

    public static final float dp80 = 80.0F;

    public static final float dp100 = 100.0F;

    public static final float dp200 = 200.0F;

    public static final float dp300 = 300.0F;

    public static final float dp400 = 400.0F;

    public static final float dp500 = 500.0F;

    public static final float dp600 = 600.0F;

    public static final float dp700 = 700.0F;

    public static final float dp800 = 800.0F;

    public static final float dp900 = 900.0F;

    public static final float dp1000 = 1000.0F;

    /**
     * The fields are compile-time constant floats, so each getter returns its literal even when
     * called during another class's static initialization.
     */
    public final float getDp0() {
        return Sizes.dp0;
    }

    public final float getDp1() {
        return Sizes.dp1;
    }

    public final float getDp12() {
        return Sizes.dp12;
    }

    public final float getDp16() {
        return Sizes.dp16;
    }

    public final float getDp2() {
        return Sizes.dp2;
    }

    public final float getDp20() {
        return Sizes.dp20;
    }

    public final float getDp200() {
        return Sizes.dp200;
    }

    public final float getDp24() {
        return Sizes.dp24;
    }

    public final float getDp300() {
        return Sizes.dp300;
    }

    public final float getDp32() {
        return Sizes.dp32;
    }

    public final float getDp4() {
        return Sizes.dp4;
    }

    public final float getDp40() {
        return Sizes.dp40;
    }

    public final float getDp400() {
        return Sizes.dp400;
    }

    public final float getDp48() {
        return Sizes.dp48;
    }

    public final float getDp64() {
        return Sizes.dp64;
    }

    public final float getDp8() {
        return Sizes.dp8;
    }

    public final float getDp80() {
        return Sizes.dp80;
    }
}
