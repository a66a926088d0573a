/*
 * Adds block and release actions to the direction and number exposed by BlockTarget.
 */
package call.blocking;

public interface Blockable extends BlockTarget {
    void block();

    void release();
}
