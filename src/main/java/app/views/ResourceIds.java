/*
 * Holds one mutable static resource id for view code to read.
 */
package app.views;

public abstract class ResourceIds {
    public static int resourceId = 2131296551;
}
