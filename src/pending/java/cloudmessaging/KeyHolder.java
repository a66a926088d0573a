/*
 * Holds the current KeySource in a volatile static field, starting as an EmptyKey built from null.
 */
package cloudmessaging;

public abstract class KeyHolder
{
  public static final KeySource NOOP = new EmptyKey(null);
  public static volatile KeySource current = NOOP;

  public static KeySource getCurrent()
  {
    return current;
  }
}
