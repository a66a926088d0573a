/*
 * Holds one mutable static integer resource identifier that other code can read or reassign.
 */
package app.resources3;

public abstract class ResourceIds {
    public static int resourceId = 2131231046;
}
