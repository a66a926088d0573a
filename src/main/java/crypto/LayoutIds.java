/*
 * Holds one layout resource id in a static, reassignable field.
 */
package crypto;

public abstract class LayoutIds {

    public static int layoutResId = 2131493103;
}
