/*
 * Stateless DependencyProvider implementation with only a no-argument constructor.
 */
package app.marker;

import app.inject2.DependencyProvider;

public final class Marker implements DependencyProvider {
  public Marker() {}
}
