/*
 * One static, non-final int field holding the number in its name.
 */
package app.resid;

public abstract class Integers {
    public static int integer_2131361840 = 2131361840;
}
