/*
 * Groups theme spacing values into five nested holders for margins, padding, corners, insets and
 * the gutter, each a float read from a Sizes getter when that holder loads. Every value is static;
 * the INSTANCE objects carry no state of their own.
 */
package app.theme3;

/**
 * Theme dimension grouping container.
 */
public final class Dimens {

    public static final Dimens INSTANCE = new Dimens();

    /**
     * Loading Dimens loads Margins, which loads Sizes. The Sizes values are constant literals, so
     * this chain cannot see an unset value.
     */
    public static final Margins margins = Margins.INSTANCE;

    public static final Padding padding = Padding.INSTANCE;

    public static final Corners corners = Corners.INSTANCE;

    public static final Insets insets = Insets.INSTANCE;

    public static final Gutter gutter = Gutter.INSTANCE;

    public static final class Margins {
        public static final Margins INSTANCE = new Margins();

        /**
         * marginStart is 0 and marginEnd is 32. marginSmall and marginTiny both read getDp16, so
         * they are always equal.
         */
        public static final float marginStart = Sizes.INSTANCE.getDp0();

        public static final float marginEnd = Sizes.INSTANCE.getDp32();

        public static final float marginMedium = Sizes.INSTANCE.getDp20();

        public static final float marginSmall = Sizes.INSTANCE.getDp16();

        public static final float marginTiny = Sizes.INSTANCE.getDp16();
    }

    public static final class Padding {
        public static final Padding INSTANCE = new Padding();

        public static final float paddingCompact = Sizes.INSTANCE.getDp8();
    }

    public static final class Corners {
        public static final Corners INSTANCE = new Corners();

        public static final float cornerHairline = Sizes.INSTANCE.getDp1();

        public static final float cornerThin = Sizes.INSTANCE.getDp2();

        public static final float cornerRegular = Sizes.INSTANCE.getDp4();
    }

    public static final class Insets {
        public static final Insets INSTANCE = new Insets();

        public static final float insetNone = Sizes.INSTANCE.getDp0();

        public static final float insetThin = Sizes.INSTANCE.getDp4();
    }

    public static final class Gutter {
        public static final Gutter INSTANCE = new Gutter();

        public static final float gap = Sizes.INSTANCE.getDp24();
    }
}
