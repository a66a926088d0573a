/*
 * Holds one icon resource id in a static, reassignable field.
 */
package crypto;

public abstract class IconIds {

    public static int iconResId = 2130903040;
}
