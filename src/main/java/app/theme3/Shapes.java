/*
 * Supplies border, card, button and chip dimensions as nested holders of float constants, each
 * copied from a Sizes getter when the holder class loads. Fields are named after the Sizes step
 * they copy, so cardDp16 is 16 and borderDp24 is 24. The outer class exposes the border, card and
 * button holders both as static fields and through instance getters. Chips have only the static
 * field.
 */
package app.theme3;

/**
 * Border, card, button and chip shape dimensions.
 */
public final class Shapes {

    public static final Shapes INSTANCE = new Shapes();

    public static final CardShapes cards = CardShapes.INSTANCE;

    public static final BorderShapes borders = BorderShapes.INSTANCE;

    public static final ButtonShapes buttons = ButtonShapes.INSTANCE;

    public static final ChipShapes chips = ChipShapes.INSTANCE;

    /**
     * Returns the shared static holder, so the Shapes object used to call it does not affect the
     * result.
     */
    public final BorderShapes getBorders() {
        return Shapes.borders;
    }

    public final CardShapes getCards() {
        return Shapes.cards;
    }

    public final ButtonShapes getButtons() {
        return Shapes.buttons;
    }

    public static final class BorderShapes {
        public static final BorderShapes INSTANCE = new BorderShapes();

        public static final float borderDp0 = Sizes.INSTANCE.getDp0();

        public static final float borderDp4 = Sizes.INSTANCE.getDp4();

        public static final float borderDp8 = Sizes.INSTANCE.getDp8();

        public static final float borderDp12 = Sizes.INSTANCE.getDp12();

        public static final float borderDp16 = Sizes.INSTANCE.getDp16();

        public static final float borderDp20 = Sizes.INSTANCE.getDp20();

        public static final float borderDp24 = Sizes.INSTANCE.getDp24();

        public static final float borderDp32 = Sizes.INSTANCE.getDp32();

        /**
         * borderDp4Alt reads the same getDp4 as borderDp4, so both hold 4 and move together
         * whenever dp4 changes.
         */
        public static final float borderDp4Alt = Sizes.INSTANCE.getDp4();

        /**
         * borderDp24 is the only border value with an instance getter. Every other border value is
         * read through its static field.
         */
        public final float getBorderDp24() {
            return BorderShapes.borderDp24;
        }
    }

    public static final class CardShapes {
        public static final CardShapes INSTANCE = new CardShapes();

        public static final float cardDp0 = Sizes.INSTANCE.getDp0();

        public static final float cardDp2 = Sizes.INSTANCE.getDp2();

        public static final float cardDp4 = Sizes.INSTANCE.getDp4();

        public static final float cardDp8 = Sizes.INSTANCE.getDp8();

        public static final float cardDp12 = Sizes.INSTANCE.getDp12();

        public static final float cardDp16 = Sizes.INSTANCE.getDp16();

        public static final float cardDp20 = Sizes.INSTANCE.getDp20();

        public static final float cardDp24 = Sizes.INSTANCE.getDp24();

        public static final float cardDp32 = Sizes.INSTANCE.getDp32();

        public static final float cardDp40 = Sizes.INSTANCE.getDp40();

        public final float getCardDp16() {
            return CardShapes.cardDp16;
        }

        public final float getCardDp8() {
            return CardShapes.cardDp8;
        }
    }

    public static final class ButtonShapes {
        public static final ButtonShapes INSTANCE = new ButtonShapes();

        public static final float buttonDp0 = Sizes.INSTANCE.getDp0();

        public static final float buttonDp20 = Sizes.INSTANCE.getDp20();

        /**
         * buttonSmallRadius and buttonMediumRadius both come from getDp16, so the two radii are
         * equal at 16 despite their different names.
         */
        public static final float buttonSmallRadius = Sizes.INSTANCE.getDp16();

        public static final float buttonMediumRadius = Sizes.INSTANCE.getDp16();

        public final float getButtonMediumRadius() {
            return ButtonShapes.buttonMediumRadius;
        }

        public final float getButtonSmallRadius() {
            return ButtonShapes.buttonSmallRadius;
        }
    }

    public static final class ChipShapes {
        public static final ChipShapes INSTANCE = new ChipShapes();

        /**
         * Chip values run 16, 24 and 32. Neither ChipShapes nor Shapes defines a chip getter, so
         * they can be reached only through these static fields.
         */
        public static final float chipDp16 = Sizes.INSTANCE.getDp16();

        public static final float chipDp24 = Sizes.INSTANCE.getDp24();

        public static final float chipDp32 = Sizes.INSTANCE.getDp32();
    }
}
