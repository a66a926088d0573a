/*
 * Returns the Value that ComponentDependencies exposes through getStreamConfig. Nothing is cached,
 * so each get() asks the dependencies again.
 */
package app.camera.di2;

import app.camera.api.Value;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ValueFactory implements Factory<Value> {
  public final ComponentDependencies component;

  public ValueFactory(ComponentDependencies component) {
    this.component = component;
  }

  @Override
  public Value get() {
    return provideValue(component);
  }

  public static ValueFactory create(ComponentDependencies component) {
    return new ValueFactory(component);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if getStreamConfig returns null.
   */
  public static Value provideValue(ComponentDependencies component) {
    return (Value) Preconditions.checkNotNullFromProvides(component.getStreamConfig());
  }
}
