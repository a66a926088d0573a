package app.resources7;

/**
 * These fields are public and not final, so any code can reassign an id.
 */
public abstract class DrawableResources {
    public static int drawableResA = 2131231209;
    public static int drawableResB = 2131231221;
    public static int drawableResC = 2131231222;
    public static int drawableResD = 2131231225;
}
