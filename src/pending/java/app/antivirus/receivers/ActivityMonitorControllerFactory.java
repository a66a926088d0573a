package app.antivirus.receivers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

import app.context2.AppContext;

import app.permissions3.FeatureStateCache;

/**
 * No scope is declared, so each get() creates a new controller with its own triggerSubject. The
 * monitor, cache and context are fetched at call time.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ActivityMonitorControllerFactory implements f_2<ActivityMonitorController> {
  public final l_2<ActivityRecognitionMonitor> monitorProvider;

  public final l_2<FeatureStateCache> schedulerProvider;

  public final l_2<AppContext> stateProvider;

  public ActivityMonitorControllerFactory(l_2<ActivityRecognitionMonitor> monitorProvider,
      l_2<FeatureStateCache> schedulerProvider, l_2<AppContext> stateProvider) {
    this.monitorProvider = monitorProvider;
    this.schedulerProvider = schedulerProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public ActivityMonitorController get() {
    return newInstance(monitorProvider.get(), schedulerProvider.get(), stateProvider.get());
  }

  public static ActivityMonitorControllerFactory create(
      l_2<ActivityRecognitionMonitor> monitorProvider, l_2<FeatureStateCache> schedulerProvider,
      l_2<AppContext> stateProvider) {
    return new ActivityMonitorControllerFactory(monitorProvider, schedulerProvider, stateProvider);
  }

  public static ActivityMonitorController newInstance(ActivityRecognitionMonitor monitorProvider,
      FeatureStateCache schedulerProvider, AppContext stateProvider) {
    return new ActivityMonitorController(monitorProvider, schedulerProvider, stateProvider);
  }
}
