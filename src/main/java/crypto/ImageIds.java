/*
 * Holds two image resource ids in static, reassignable fields.
 */
package crypto;

public abstract class ImageIds {

    public static int imageResId = 2131230976;

    public static int imageAltResId = 2131230977;
}
