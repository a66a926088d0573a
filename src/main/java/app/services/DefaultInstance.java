/*
 * Supplies one shared Feature implementation, with no state of its own, through INSTANCE.
 */
package app.services;

public final class DefaultInstance implements Feature {

   public static final DefaultInstance INSTANCE = new DefaultInstance();
}
