/*
 * Keeps one instance of each helper in volatile static fields, created when the class loads, so
 * every thread sees the latest assignment.
 */
package cloudmessaging;

public abstract class ServiceHolder
{
  public static volatile PrimaryHelper primary = new PrimaryHelper();
  public static volatile SecondaryHelper secondary = new SecondaryHelper();

  public static PrimaryHelper getPrimaryInstance()
  {
    return primary;
  }
}
