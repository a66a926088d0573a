/*
 * Holds nine text resource ids as static, non-final fields with no behaviour.
 */
package crypto;

public abstract class TextIds {

    /**
     * The first two values stand apart, while the last seven are consecutive integers.
     */
    public static int textResId = 2131953080;

    public static int textSecondResId = 2131953500;

    public static int textThirdResId = 2131953835;

    public static int textFourthResId = 2131953836;

    public static int textFifthResId = 2131953837;

    public static int textSixthResId = 2131953838;

    public static int textSeventhResId = 2131953839;

    public static int textEighthResId = 2131953840;

    public static int textNinthResId = 2131953841;
}
