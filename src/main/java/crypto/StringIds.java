/*
 * Holds four string resource ids in static fields that are not final and can be reassigned.
 */
package crypto;

public abstract class StringIds {

    public static int stringResId = 2131296756;

    public static int stringAltResId = 2131296757;

    public static int stringThirdResId = 2131296758;

    public static int stringFourthResId = 2131296759;
}
