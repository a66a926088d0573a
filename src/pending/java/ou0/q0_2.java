/*
 * Extends g0_2 with a getValue method that returns a single value.
 */
package ou0;

public interface q0_2 extends g0_2 {
    Object getValue();
}
