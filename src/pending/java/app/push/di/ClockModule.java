/*
 * Dagger factory for DefaultClock with no dependencies. The one shared ClockModule lives in
 * Holder, and both get and the static create build a new DefaultClock each time.
 */
package app.push.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClockModule implements Factory<DefaultClock> {
  @Override
  public DefaultClock get() {
    return create();
  }

  public static ClockModule instance() {
    return Holder.INSTANCE;
  }

  public static DefaultClock create() {
    return new DefaultClock();
  }

  public abstract static class Holder {
    public static final ClockModule INSTANCE = new ClockModule();
  }
}
