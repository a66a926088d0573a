/*
 * Single-method contract reporting whether some condition currently holds.
 */
package featuremodules;

public interface Condition2 {
    boolean isSatisfied();
}
