/*
 * Holds two mutable static int values, with drawable1 one above drawable0.
 */
package app.resources;

public abstract class DrawableIds {
    public static int drawable0 =               2131231120;
    public static int drawable1 =               2131231121;
}
