/*
 * Singleton that stands for no directions; NoRedirect returns it.
 */
package navigation;

public final class NoDirections implements Directions {
    public static final NoDirections INSTANCE = new NoDirections();
}
