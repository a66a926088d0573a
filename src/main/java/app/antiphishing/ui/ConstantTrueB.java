/*
 * Returns true from a static method and holds no state at all.
 */
package app.antiphishing.ui;

public abstract class ConstantTrueB {
    public static boolean isTrue() {
        return true;
    }
}
