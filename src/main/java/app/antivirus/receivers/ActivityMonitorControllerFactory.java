/*
 * Dagger factory that builds ActivityMonitorController from three providers. get() pulls a fresh
 * value from each provider on every call and hands them to newInstance, which just calls the
 * constructor. create() only wraps the providers, so nothing is resolved until get() runs.
 */
package app.antivirus.receivers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.context2.AppContext;

import app.permissions3.FeatureStateCache;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ActivityMonitorControllerFactory implements Factory<ActivityMonitorController> {
  public final Provider<ActivityRecognitionMonitor> monitorProvider;

  public final Provider<FeatureStateCache> schedulerProvider;

  public final Provider<AppContext> stateProvider;

  public ActivityMonitorControllerFactory(Provider<ActivityRecognitionMonitor> monitorProvider,
      Provider<FeatureStateCache> schedulerProvider, Provider<AppContext> stateProvider) {
    this.monitorProvider = monitorProvider;
    this.schedulerProvider = schedulerProvider;
    this.stateProvider = stateProvider;
  }

  /**
   * Argument order must match the controller constructor: monitor, then FeatureStateCache, then
   * AppContext. No instance is cached here, so each call yields a new controller.
   */
  @Override
  public ActivityMonitorController get() {
    return newInstance(monitorProvider.get(), schedulerProvider.get(), stateProvider.get());
  }

  public static ActivityMonitorControllerFactory create(
      Provider<ActivityRecognitionMonitor> monitorProvider, Provider<FeatureStateCache> schedulerProvider,
      Provider<AppContext> stateProvider) {
    return new ActivityMonitorControllerFactory(monitorProvider, schedulerProvider, stateProvider);
  }

  public static ActivityMonitorController newInstance(ActivityRecognitionMonitor monitorProvider,
      FeatureStateCache schedulerProvider, AppContext stateProvider) {
    return new ActivityMonitorController(monitorProvider, schedulerProvider, stateProvider);
  }
}
