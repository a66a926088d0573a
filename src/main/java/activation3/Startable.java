/*
 * Something that ActiveObserver starts when its state source reports ACTIVE.
 */
package activation3;

public interface Startable {
    void start();
}
