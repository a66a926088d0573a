package app.di.providers;

/**
 * Holds a static method that returns true unconditionally. ViewModelKeyFactory uses it as its
 * provided value.
 */
public abstract class ConstantTrue {
  public static boolean alwaysTrue() {
    return true;
  }
}
