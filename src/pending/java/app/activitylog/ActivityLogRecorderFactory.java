/*
 * Dagger factory that builds an ActivityLogRecorder from a clock, a context and a session store.
 * get resolves all three providers on each call and passes them to newInstance, so every call
 * constructs a new recorder; create only wraps the providers. The metadata records singleton scope
 * and the application-context qualifier on the context dependency.
 */
package app.activitylog;

import android.content.Context;

import app.session.SessionStore;
import app.time.TimeSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityLogRecorderFactory implements Factory<ActivityLogRecorder> {
  public final Provider<TimeSource> clockProvider;

  public final Provider<Context> contextProvider;

  public final Provider<SessionStore> settingsProvider;

  public ActivityLogRecorderFactory(Provider<TimeSource> clockProvider,
      Provider<Context> contextProvider, Provider<SessionStore> settingsProvider) {
    this.clockProvider = clockProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ActivityLogRecorder get() {
    // The providers are read here rather than in the constructor, so dependencies are resolved
    // only when a recorder is requested, not when the factory is built.
    return newInstance(clockProvider.get(), contextProvider.get(), settingsProvider.get());
  }

  public static ActivityLogRecorderFactory create(Provider<TimeSource> clockProvider,
      Provider<Context> contextProvider, Provider<SessionStore> settingsProvider) {
    return new ActivityLogRecorderFactory(clockProvider, contextProvider, settingsProvider);
  }

  public static ActivityLogRecorder newInstance(TimeSource clock, Context context,
      SessionStore settings) {
    return new ActivityLogRecorder(clock, context, settings);
  }
}
