/*
 * Three int ids held as static, non-final fields for lookup by class name.
 */
package app.res;

/**
 * Resource ids.
 */
public abstract class RawRes {
    public static int rawResA = 2131492977;
    public static int rawResB = 2131493275;
    public static int rawResC = 2131493276;
}
