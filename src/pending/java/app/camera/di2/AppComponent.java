/*
 * Wires the camera object graph: a root component built from two modules holds application-wide
 * singletons, and two kinds of child component, one built from ComponentDependencies and one from
 * IntentResolver, add per-session objects on top of it. Each component fills its Provider fields
 * once in initialize, and each Provider field ends in a SwitchingProvider whose get() builds one
 * binding chosen by an integer id. DoubleCheck or SingleCheck wrappers cache results. Child
 * providers read root fields through their component reference, so every child shares the root's
 * cached objects but keeps its own. Nothing is built until a get() call reaches it.
 */
package app.camera.di2;

import android.content.Context;
import android.content.pm.PackageManager;

import app.batch.Cache;
import app.batch.CameraConfig;
import app.batch.CameraController;
import app.batch.DataSource;
import app.batch.Sequencer;
import app.batch.Settings;
import app.batch.Store;
import app.batch.SuspendLock;
import app.batch.UpdateBatcher;

import app.camera.api.CameraHandle;
import app.camera.api.Configuration;
import app.camera.api.Frame;
import app.camera.api.Preferences;
import app.camera.api.Sentinel;
import app.camera.api.Service;
import app.camera.api.Session;
import app.camera.api.State;
import app.camera.api.Storage;
import app.camera.api.Surface;
import app.camera.api.Value;
import app.camera.api.config.Config;
import app.camera.api.config.FrameListener;

import app.camera.compat.Dispatcher;
import app.camera.compat.Handler;

import app.camera.graph.Broadcaster;
import app.camera.graph.Emitter;
import app.camera.graph.EventSource;
import app.camera.graph.Listener;
import app.camera.graph.Receiver;
import app.camera.graph.Sender;
import app.camera.graph.SentinelImpl;
import app.camera.graph.Sink;
import app.camera.graph.Subscriber;

import app.camera.metadata.AnalyticsHost;
import app.camera.metadata.Buffers;
import app.camera.metadata.Camera;
import app.camera.metadata.CameraController2;
import app.camera.metadata.CameraExecutor;
import app.camera.metadata.Detector;
import app.camera.metadata.DeviceInfo;
import app.camera.metadata.FlashController;
import app.camera.metadata.FrameBuffer;
import app.camera.metadata.FrameCache;
import app.camera.metadata.FrameController;
import app.camera.metadata.Gate;
import app.camera.metadata.ImageLogger;
import app.camera.metadata.ImageReader;
import app.camera.metadata.MetadataBinder;
import app.camera.metadata.MeteringController;
import app.camera.metadata.PreviewStore;
import app.camera.metadata.ResultSink;
import app.camera.metadata.SecondaryController;
import app.camera.metadata.ServiceBridge;
import app.camera.metadata.SessionController;
import app.camera.metadata.SettingsHolder;
import app.camera.metadata.StatusMonitor;
import app.camera.metadata.StreamInfo;
import app.camera.metadata.TorchController;
import app.camera.metadata.Tracker;
import app.camera.metadata.ViewHost;
import app.camera.metadata.ZoomController;

import app.camera.platform.Logger;
import app.camera.platform.Notifier;
import app.camera.platform.Reporter;
import app.camera.platform.Scheduler;
import app.camera.platform.Timer;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.List;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class AppComponent {
  /**
   * Returns a new, empty Builder; both modules must be set on it before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two modules the root needs; setters reject null with a NullPointerException from
   * checkNotNull, and each field stays null until its setter runs.
   */
  public static final class Builder {
    public AppModule appModule;

    public StorageModule storageModule;

    public Builder() {
    }

    public Builder setAppModule(AppModule appModule) {
      this.appModule = (AppModule) Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setStorageModule(StorageModule storageModule) {
      this.storageModule = (StorageModule) Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * Throws IllegalStateException if either module was never set. Each successful call creates a
     * separate ComponentImpl, so two build() calls give two graphs with their own singletons that
     * share the same module objects.
     */
    public SettingsStore build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(storageModule, StorageModule.class);
      return new ComponentImpl(appModule, storageModule);
    }
  }

  /**
   * Creates CameraComponent children that hang off one ComponentImpl; an instance is handed to
   * ImageLogger (root id 4), so children can be built on demand after the root exists.
   */
  public static final class SubComponentBuilder implements CameraComponent.Builder {
    public final ComponentImpl component;

    public ComponentDependencies module;

    public SubComponentBuilder(ComponentImpl component) {
      this.component = component;
    }

    @Override
    public SubComponentBuilder setDependencies(ComponentDependencies module) {
      this.module = (ComponentDependencies) Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public CameraComponent build() {
      // A missing setDependencies call surfaces here as IllegalStateException, before any child
      // provider exists.
      Preconditions.checkBuilderRequirement(module, ComponentDependencies.class);
      return new SubComponentImpl(component, module);
    }
  }

  /**
   * Child component for one camera session. Ids 0 to 3 are cached per child instance, while root
   * bindings come from the shared ComponentImpl, so two children get the same Scheduler and
   * Service but each gets its own FrameController.
   */
  public static final class SubComponentImpl implements CameraComponent {
    public final ComponentImpl component;

    public final SubComponentImpl self;

    public Provider uiProvider;

    public Provider captureProvider;

    public Provider zoomProvider;

    public Provider flashProvider;

    public Provider meteringProvider;

    public Provider torchProvider;

    public Provider overlayProvider;

    public Provider resultProvider;

    public Provider presenterProvider;

    /**
     * Static accessor the SwitchingProviders use to reach subModule; each binding that needs
     * session config, runtime config or stream data calls the matching factory on it afresh, with
     * no caching in this class.
     */
    public static ComponentDependencies getComponentDependencies(SubComponentImpl instance) {
      return instance.subModule;
    }

    public final ComponentDependencies subModule;

    public SubComponentImpl(ComponentImpl component, ComponentDependencies subModulePar) {
      // self must be set before initialize, because the SwitchingProviders created there keep it
      // to reach this child's other providers and subModule.
      this.self = this;
      this.component = component;
      this.subModule = subModulePar;
      initialize(subModulePar);
    }

    /**
     * Builds a new ViewHost on every call, with nothing cached; within this class only id 0 calls
     * it, and that result is cached by presenterProvider.
     */
    public ViewHost createViewModel() {
      return new ViewHost((Scheduler) component.settingsProvider.get(), SessionConfigFactory.provideSessionConfig(subModule), CameraGraphConfigFactory.provideRuntimeConfig(subModule), (ServiceBridge) component.repositoryProvider.get(), (Service) component.serviceProvider.get());
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ComponentDependencies subModulePar) {
      this.uiProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(component, self, 1));
      this.captureProvider = DoubleCheck.provider(new SwitchingProvider<CameraController>(component, self, 2));
      // MetadataBinder (id 3) receives these five bare Provider objects themselves, so each get()
      // it makes creates a new StatusMonitor, Tracker, Gate, Buffers or Detector.
      this.zoomProvider = new SwitchingProvider<StatusMonitor>(component, self, 4);
      this.flashProvider = new SwitchingProvider<Tracker>(component, self, 5);
      this.meteringProvider = new SwitchingProvider<Gate>(component, self, 6);
      this.torchProvider = new SwitchingProvider<Buffers>(component, self, 7);
      this.overlayProvider = new SwitchingProvider<Detector>(component, self, 8);
      this.resultProvider = DoubleCheck.provider(new SwitchingProvider<ResultSink>(component, self, 3));
      this.presenterProvider = DoubleCheck.provider(new SwitchingProvider<FrameController>(component, self, 0));
    }

    @Override
    public Frame getConfig() {
      return (Frame) presenterProvider.get();
    }

    /**
     * Builds this child's bindings by id; ids 0 to 8 each belong to exactly one field set in
     * initialize, and any other id throws AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ComponentImpl component;

      public final SubComponentImpl self;

      public final int id;

      public SwitchingProvider(ComponentImpl component, SubComponentImpl self, int id) {
        this.component = component;
        this.self = self;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // FrameController draws on both layers: self providers give per-child objects (coroutine
          // scope, CameraController, ResultSink), component providers give root singletons, and
          // subModule supplies session config, stream graph, value, stream and configuration.
          // self.captureProvider here is the child's CameraController, not the root field of the
          // same name.
          case 0:
          return (T) new FrameController((CoroutineScope) self.uiProvider.get(), (Scheduler) component.settingsProvider.get(), (Service) component.serviceProvider.get(), SessionConfigFactory.provideSessionConfig(SubComponentImpl.getComponentDependencies(self)), StreamGraphFactory.provideStreamGraph(SubComponentImpl.getComponentDependencies(self)), ValueFactory.provideValue(SubComponentImpl.getComponentDependencies(self)), (CameraController) self.captureProvider.get(), (ResultSink) self.resultProvider.get(), self.createViewModel(), (TorchController) component.frameProvider.get(), (State) component.stateProvider.get(), (ServiceBridge) component.repositoryProvider.get(), (Logger) component.loggerProvider.get(), CameraStreamFactory.provideCameraStream(SubComponentImpl.getComponentDependencies(self)), CameraConfigurationFactory.provideConfiguration(SubComponentImpl.getComponentDependencies(self)), CameraGraphConfigFactory.provideRuntimeConfig(SubComponentImpl.getComponentDependencies(self)), (ImageReader) component.helperProvider.get());

          case 1:
          // Per-child coroutine scope from ThreadFactory, given the root Scheduler and Job;
          // uiProvider caches it, so every get() in this child returns the same scope.
          return (T) ThreadFactory.provideThread((Scheduler) component.settingsProvider.get(), (Job) component.schedulerProvider.get());

          case 2:
          // Passes the root contextProvider itself rather than its value, so the session can fetch
          // the SingleCheck-cached object when it needs it.
          return (T) CameraSessionFactory.provideSession(component.contextProvider, (Scheduler) component.settingsProvider.get(), SessionConfigFactory.provideSessionConfig(SubComponentImpl.getComponentDependencies(self)), (Job) component.schedulerProvider.get());

          case 3:
          // Takes providers, not instances, for ids 4 to 8, so none of those objects exists until
          // the binder calls get().
          return (T) MetadataBinder.provide(self.zoomProvider, self.flashProvider, self.meteringProvider, self.torchProvider, self.overlayProvider, SessionConfigFactory.provideSessionConfig(SubComponentImpl.getComponentDependencies(self)));

          case 4:
          return (T) new StatusMonitor((Scheduler) component.settingsProvider.get(), CameraGraphConfigFactory.provideRuntimeConfig(SubComponentImpl.getComponentDependencies(self)), SessionConfigFactory.provideSessionConfig(SubComponentImpl.getComponentDependencies(self)));

          case 5:
          return (T) new Tracker(CameraGraphConfigFactory.provideRuntimeConfig(SubComponentImpl.getComponentDependencies(self)), (Scheduler) component.settingsProvider.get());

          case 6:
          return (T) new Gate((Scheduler) component.settingsProvider.get(), CameraGraphConfigFactory.provideRuntimeConfig(SubComponentImpl.getComponentDependencies(self)), SessionConfigFactory.provideSessionConfig(SubComponentImpl.getComponentDependencies(self)));

          case 7:
          return (T) new Buffers((Scheduler) component.settingsProvider.get(), SessionConfigFactory.provideSessionConfig(SubComponentImpl.getComponentDependencies(self)), CameraGraphConfigFactory.provideRuntimeConfig(SubComponentImpl.getComponentDependencies(self)));

          case 8:
          return (T) new Detector((Scheduler) component.settingsProvider.get(), SessionConfigFactory.provideSessionConfig(SubComponentImpl.getComponentDependencies(self)), CameraGraphConfigFactory.provideRuntimeConfig(SubComponentImpl.getComponentDependencies(self)), (PreviewStore) component.sessionProvider.get(), (Service) component.serviceProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds SecondSubComponent children from one root; build() requires an IntentResolver and
   * throws IllegalStateException without one.
   */
  public static final class SecondSubComponentBuilder implements SecondSubComponent.Builder {
    public final ComponentImpl component;

    public IntentResolver module;

    public SecondSubComponentBuilder(ComponentImpl component) {
      this.component = component;
    }

    @Override
    public SecondSubComponentBuilder setModule(IntentResolver module) {
      this.module = (IntentResolver) Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public SecondSubComponent build() {
      Preconditions.checkBuilderRequirement(module, IntentResolver.class);
      return new SecondSubComponentImpl(component, module);
    }
  }

  /**
   * Child component whose root output is a SentinelImpl (id 0). All eighteen bindings are cached
   * per instance, three of them behind DelegateFactory placeholders so that bindings which reach
   * each other in a cycle can be wired before their real providers exist.
   */
  public static final class SecondSubComponentImpl implements SecondSubComponent {
    public final ComponentImpl component;

    public final SecondSubComponentImpl self;

    public Provider analyzerProvider;

    public Provider adapterProvider;

    public Provider viewProvider;

    public Provider listProvider;

    public Provider mapProvider;

    public Provider setProvider;

    public Provider observerProvider;

    public Provider reporterProvider;

    public Provider logProvider;

    public Provider recorderProvider;

    public Provider listenerSetProvider;

    public Provider storageProvider;

    public Provider assignerProvider;

    public Provider frameSetProvider;

    public Provider cacheProvider;

    public Provider buffersProvider;

    public Provider gateProvider;

    public Provider detectorProvider;

    public static IntentResolver getModule(SecondSubComponentImpl instance) {
      return instance.module;
    }

    public final IntentResolver module;

    public SecondSubComponentImpl(ComponentImpl component, IntentResolver modulePar) {
      this.self = this;
      this.component = component;
      this.module = modulePar;
      initialize(modulePar);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final IntentResolver modulePar) {
      this.analyzerProvider = DoubleCheck.provider(new SwitchingProvider<Surface>(component, self, 2));
      this.adapterProvider = DoubleCheck.provider(new SwitchingProvider<Preferences>(component, self, 1));
      this.viewProvider = DoubleCheck.provider(new SwitchingProvider<Sink>(component, self, 4));
      // Delegates let these bindings depend on each other before they are set.
      this.listProvider = new DelegateFactory<>();
      this.mapProvider = new DelegateFactory<>();
      this.setProvider = new DelegateFactory<>();
      this.observerProvider = DoubleCheck.provider(new SwitchingProvider<Listener>(component, self, 9));
      // Each placeholder gets its delegate exactly once here, and DelegateFactory throws
      // IllegalStateException on get() before that; all three are set before initialize returns,
      // so the cycle is closed by the time getDetector runs.
      DelegateFactory.setDelegate(setProvider, DoubleCheck.provider(new SwitchingProvider<Frame>(component, self, 8)));
      DelegateFactory.setDelegate(mapProvider, DoubleCheck.provider(new SwitchingProvider<Sender>(component, self, 7)));
      this.reporterProvider = DoubleCheck.provider(new SwitchingProvider<Store>(component, self, 10));
      this.logProvider = DoubleCheck.provider(new SwitchingProvider<Reporter>(component, self, 11));
      this.recorderProvider = DoubleCheck.provider(new SwitchingProvider<Settings>(component, self, 6));
      this.listenerSetProvider = DoubleCheck.provider(new SwitchingProvider<List>(component, self, 5));
      DelegateFactory.setDelegate(listProvider, DoubleCheck.provider(new SwitchingProvider<Emitter>(component, self, 3)));
      this.storageProvider = DoubleCheck.provider(new SwitchingProvider<SuspendLock>(component, self, 13));
      this.assignerProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(component, self, 14));
      this.frameSetProvider = DoubleCheck.provider(new SwitchingProvider<Sequencer>(component, self, 12));
      this.cacheProvider = DoubleCheck.provider(new SwitchingProvider<UpdateBatcher>(component, self, 15));
      this.buffersProvider = DoubleCheck.provider(new SwitchingProvider<Broadcaster>(component, self, 17));
      this.gateProvider = DoubleCheck.provider(new SwitchingProvider<Subscriber>(component, self, 16));
      this.detectorProvider = DoubleCheck.provider(new SwitchingProvider<SentinelImpl>(component, self, 0));
    }

    @Override
    public Sentinel getDetector() {
      return (Sentinel) detectorProvider.get();
    }

    /**
     * Builds this child's bindings by id; ids 0 to 17 each belong to exactly one field, and any
     * other id throws AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ComponentImpl component;

      public final SecondSubComponentImpl self;

      public final int id;

      public SwitchingProvider(ComponentImpl component, SecondSubComponentImpl self, int id) {
        this.component = component;
        this.self = self;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // listProvider and mapProvider each yield one cached object handed over under several
          // types (the Emitter as EventSource and Receiver, the Sender as Sender), and
          // component.captureProvider is the root CameraController2 passed as FrameCache.
          return (T) new SentinelImpl(IntentFactory.provideIntent(SecondSubComponentImpl.getModule(self)), (Preferences) self.adapterProvider.get(), (EventSource) self.listProvider.get(), (Receiver) self.listProvider.get(), (Sender) self.mapProvider.get(), (Listener) self.observerProvider.get(), (Frame) self.setProvider.get(), (Settings) self.recorderProvider.get(), (Store) self.reporterProvider.get(), (FrameCache) component.captureProvider.get(), ResolverFactory.provideResolver(SecondSubComponentImpl.getModule(self)), (Sequencer) self.frameSetProvider.get(), (UpdateBatcher) self.cacheProvider.get(), (SuspendLock) self.storageProvider.get(), (CoroutineScope) self.assignerProvider.get(), (Subscriber) self.gateProvider.get());

          case 1:
          return (T) AdapterFactory.provideAdapter(IntentFactory.provideIntent(SecondSubComponentImpl.getModule(self)), (Surface) self.analyzerProvider.get());

          case 2:
          // Session and CameraHandle are root singletons, so every child shares them, while the
          // intent comes from this child's IntentResolver.
          return (T) AnalyzerFactory.provideAnalyzer((Session) component.sessionConfigProvider.get(), IntentFactory.provideIntent(SecondSubComponentImpl.getModule(self)), (CameraHandle) component.controllerProvider.get());

          case 3:
          return (T) new Emitter((Scheduler) component.settingsProvider.get(), ResolverFactory.provideResolver(SecondSubComponentImpl.getModule(self)), IntentFactory.provideIntent(SecondSubComponentImpl.getModule(self)), (Sink) self.viewProvider.get(), (List) self.listenerSetProvider.get(), (ServiceBridge) component.repositoryProvider.get());

          case 4:
          return (T) new Sink();

          case 5:
          return (T) StreamConfigListFactory.provideStreamConfigs(IntentFactory.provideIntent(SecondSubComponentImpl.getModule(self)), (Sink) self.viewProvider.get(), (Settings) self.recorderProvider.get());

          case 6:
          return (T) CameraGraphFactory.provideCameraGraph((Sender) self.mapProvider.get(), (Store) self.reporterProvider.get(), (Preferences) self.adapterProvider.get(), (Reporter) self.logProvider.get());

          case 7:
          // Sender gets setProvider unresolved, which breaks the cycle: building id 8 needs a
          // Sender, and a Sender only asks for id 8 later through get(). It also gets a fresh
          // Handler from createHandler().
          return (T) new Sender((Preferences) self.adapterProvider.get(), IntentFactory.provideIntent(SecondSubComponentImpl.getModule(self)), component.createHandler(), self.setProvider);

          case 8:
          // Reached through setProvider; it asks for the Emitter, the Sender (as Storage) and the
          // Listener (as Value), so building it builds ids 3, 7 and 9 first if they are not cached
          // yet.
          return (T) ResultFactory.provideResult(ResolverFactory.provideResolver(SecondSubComponentImpl.getModule(self)), IntentFactory.provideIntent(SecondSubComponentImpl.getModule(self)), (Surface) self.analyzerProvider.get(), (CameraHandle) component.controllerProvider.get(), (Emitter) self.listProvider.get(), (Storage) self.mapProvider.get(), (Value) self.observerProvider.get());

          case 9:
          // Like Sender, takes setProvider unresolved, because id 8 itself depends on this binding
          // through observerProvider.
          return (T) LogFactory.provideLog((Sender) self.mapProvider.get(), self.setProvider, (State) component.stateProvider.get());

          case 10:
          return (T) new Store();

          case 11:
          return (T) CameraThreadsFactory.provideDispatcher();

          case 12:
          // Sequencer here and UpdateBatcher (id 15) share one SuspendLock, EventSource and scope,
          // since ids 13, 3 and 14 are cached per child.
          return (T) new Sequencer((SuspendLock) self.storageProvider.get(), (EventSource) self.listProvider.get(), (CoroutineScope) self.assignerProvider.get());

          case 13:
          return (T) new SuspendLock();

          case 14:
          // Child scope from FrameSetFactory built on the root Job; cached, so ids 12 and 15 run
          // in the same scope.
          return (T) FrameSetFactory.provideFrameSet((Scheduler) component.settingsProvider.get(), (Job) component.schedulerProvider.get());

          case 15:
          return (T) new UpdateBatcher((SuspendLock) self.storageProvider.get(), (EventSource) self.listProvider.get(), (CoroutineScope) self.assignerProvider.get());

          case 16:
          return (T) new Subscriber((EventSource) self.listProvider.get(), (Preferences) self.adapterProvider.get(), (Broadcaster) self.buffersProvider.get(), (Sink) self.viewProvider.get());

          case 17:
          return (T) new Broadcaster();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root component holding application-wide singletons for the lifetime of this object; it is also
   * the parent handed to both child builders.
   */
  public static final class ComponentImpl implements SettingsStore {
    public final AppModule appModule;

    public final StorageModule storageModule;

    public final ComponentImpl self;

    public Provider schedulerProvider;

    public Provider dataSourceProvider;

    public Provider settingsProvider;

    /**
     * Holds the CameraManagerFactory result (id 7) behind SingleCheck, and is passed as a Provider
     * into several constructors so they resolve it only when needed.
     */
    public Provider contextProvider;

    public Provider cameraProvider;

    public Provider handlerProvider;

    public Provider clockProvider;

    public Provider rendererProvider;

    public Provider sessionProvider;

    public Provider eventBusProvider;

    public Provider loggerProvider;

    public Provider frameProvider;

    public Provider pipelineProvider;

    public Provider sessionConfigProvider;

    public Provider configProvider;

    public Provider repositoryProvider;

    public Provider previewProvider;

    public Provider streamProvider;

    public Provider serviceProvider;

    public Provider controllerProvider;

    public Provider analyticsProvider;

    public Provider captureProvider;

    public Provider stateProvider;

    public Provider helperProvider;

    /**
     * Both modules are stored before initialize, since root SwitchingProviders read them through
     * getAppModule and getStorageModule.
     */
    public ComponentImpl(AppModule appModulePar, StorageModule storageModulePar) {
      this.self = this;
      this.appModule = appModulePar;
      this.storageModule = storageModulePar;
      initialize(appModulePar, storageModulePar);
    }

    public static AppModule getAppModule(ComponentImpl instance) {
      return instance.appModule;
    }

    public static StorageModule getStorageModule(ComponentImpl instance) {
      return instance.storageModule;
    }

    /**
     * The create methods below are not cached: each call builds a new instance. This one passes
     * contextProvider unresolved.
     */
    public StreamInfo createCameraSource() {
      return new StreamInfo(contextProvider, (Scheduler) settingsProvider.get(), (Job) schedulerProvider.get());
    }

    public AnalyticsHost createRenderer() {
      return new AnalyticsHost(contextProvider, (Scheduler) settingsProvider.get());
    }

    /**
     * Builds a new Camera with its own fresh AnalyticsHost and FrameListener; id 15 calls it, and
     * previewProvider caches that result.
     */
    public Camera createPipeline() {
      return new Camera(createRenderer(), (PreviewStore) sessionProvider.get(), (CameraConfig) clockProvider.get(), (ServiceBridge) repositoryProvider.get(), (Logger) loggerProvider.get(), createSettings(), (Scheduler) settingsProvider.get());
    }

    /**
     * createHandler and createDispatcher each call ImeAction.provideFeature(appModule) afresh, so
     * every Handler wraps its own new Dispatcher.
     */
    public Handler createHandler() {
      return SurfaceFactory.create(createDispatcher(), ImeAction.provideFeature(appModule));
    }

    public Dispatcher createDispatcher() {
      return new Dispatcher((Scheduler) settingsProvider.get(), ImeAction.provideFeature(appModule));
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule appModulePar, final StorageModule storageModulePar) {
      this.schedulerProvider = DoubleCheck.provider(new SwitchingProvider<Job>(self, 1));
      this.dataSourceProvider = DoubleCheck.provider(new SwitchingProvider<DataSource>(self, 0));
      this.settingsProvider = DoubleCheck.provider(new SwitchingProvider<Scheduler>(self, 5));
      this.contextProvider = SingleCheck.provider(new SwitchingProvider<Object>(self, 7));
      this.cameraProvider = DoubleCheck.provider(new SwitchingProvider<DeviceInfo>(self, 6));
      this.handlerProvider = DoubleCheck.provider(new SwitchingProvider<PackageManager>(self, 8));
      this.clockProvider = DoubleCheck.provider(new SwitchingProvider<SettingsHolder>(self, 9));
      this.rendererProvider = DoubleCheck.provider(new SwitchingProvider<Object>(self, 10));
      this.sessionProvider = DoubleCheck.provider(new SwitchingProvider<SessionController>(self, 11));
      this.eventBusProvider = DoubleCheck.provider(new SwitchingProvider<Notifier>(self, 12));
      this.loggerProvider = DoubleCheck.provider(new SwitchingProvider<Timer>(self, 13));
      this.frameProvider = DoubleCheck.provider(new SwitchingProvider<FlashController>(self, 14));
      this.pipelineProvider = new SwitchingProvider<ImageLogger>(self, 4);
      this.sessionConfigProvider = DoubleCheck.provider(new SwitchingProvider<Session>(self, 3));
      this.configProvider = DoubleCheck.provider(new SwitchingProvider<Cache>(self, 2));
      this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<ServiceBridge>(self, 16));
      this.previewProvider = DoubleCheck.provider(new SwitchingProvider<SecondaryController>(self, 15));
      this.streamProvider = DoubleCheck.provider(new SwitchingProvider<MeteringController>(self, 20));
      this.serviceProvider = DoubleCheck.provider(new SwitchingProvider<Service>(self, 17));
      this.controllerProvider = DoubleCheck.provider(new SwitchingProvider<CameraHandle>(self, 21));
      this.analyticsProvider = SingleCheck.provider(new SwitchingProvider<CameraExecutor>(self, 18));
      this.captureProvider = DoubleCheck.provider(new SwitchingProvider<CameraController2>(self, 19));
      this.stateProvider = DoubleCheck.provider(new SwitchingProvider<State>(self, 22));
      this.helperProvider = DoubleCheck.provider(new SwitchingProvider<ImageReader>(self, 23));
    }

    @Override
    public Configuration configuration() {
      return (Configuration) configProvider.get();
    }

    @Override
    public SecondSubComponent.Builder secondSubComponentBuilder() {
      return new SecondSubComponentBuilder(self);
    }

    @Override
    public State state() {
      return (State) stateProvider.get();
    }

    @Override
    public CameraHandle camera() {
      return (CameraHandle) controllerProvider.get();
    }

    @Override
    public Session session() {
      return (Session) sessionConfigProvider.get();
    }

    @Override
    public DataSource dataSource() {
      return (DataSource) dataSourceProvider.get();
    }

    public Context context() {
      // Not cached: every binding that needs a Context calls this, so provideContext runs once per
      // such construction.
      return AppContextFactory.provideContext(ImeAction.provideFeature(appModule));
    }

    public Config createSettingsSource() {
      // Also uncached; each SessionController build (id 11) gets its own Config from it.
      return CameraConfigFactory.provideCameraConfig(ImeAction.provideFeature(appModule));
    }

    public FrameListener createSettings() {
      return FrameListenerFactory.provideListener(appModule, ImeAction.provideFeature(appModule));
    }

    /**
     * Builds root bindings by id; ids 0 to 23 each belong to exactly one field set in initialize,
     * and any other id throws AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ComponentImpl component;

      public final int id;

      public SwitchingProvider(ComponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // DataSource and several others take the Job from id 1 through schedulerProvider, so all
          // of them share one Job per root.
          return (T) new DataSource((Job) component.schedulerProvider.get());

          case 1:
          return (T) CameraPipeJobFactory.provideJob();

          case 2:
          return (T) new Cache((Session) component.sessionConfigProvider.get());

          case 3:
          // Receives the bare pipelineProvider, so each get() made by the pipeline builds a new
          // ImageLogger.
          return (T) PipelineFactory.providePipeline(ImeAction.provideFeature(ComponentImpl.getAppModule(component)), component.pipelineProvider, component.context(), (Scheduler) component.settingsProvider.get(), (DataSource) component.dataSourceProvider.get());

          case 4:
          // Gets a new SubComponentBuilder bound to this root, letting it build CameraComponent
          // children; each child reads root singletons through that same component reference.
          return (T) new ImageLogger((Scheduler) component.settingsProvider.get(), (DeviceInfo) component.cameraProvider.get(), (SessionController) component.sessionProvider.get(), (TorchController) component.frameProvider.get(), new SubComponentBuilder(component), component.context());

          case 5:
          // The Scheduler most bindings take is built from storageModule, DataSource and Job;
          // since DataSource also needs the Job, the Job is built first.
          return (T) SchedulerFactory.provideScheduler(ComponentImpl.getStorageModule(component), (DataSource) component.dataSourceProvider.get(), (Job) component.schedulerProvider.get());

          case 6:
          // contextProvider and rendererProvider are passed unresolved, while every other argument
          // is resolved at construction.
          return (T) new DeviceInfo(component.contextProvider, (Scheduler) component.settingsProvider.get(), component.context(), (PackageManager) component.handlerProvider.get(), (CameraConfig) component.clockProvider.get(), component.rendererProvider, (DataSource) component.dataSourceProvider.get(), (Job) component.schedulerProvider.get());

          case 7:
          return (T) CameraManagerFactory.provideCameraManager(component.context());

          case 8:
          return (T) PackageManagerFactory.providePackageManager(component.context());

          case 9:
          return (T) new SettingsHolder();

          case 10:
          return (T) CameraPipeConfigFactory.provideConfig(component.context());

          case 11:
          return (T) new SessionController(component.context(), (Scheduler) component.settingsProvider.get(), (Notifier) component.eventBusProvider.get(), component.createSettingsSource(), (Logger) component.loggerProvider.get());

          case 12:
          return (T) new Notifier(component.context());

          case 13:
          return (T) new Timer();

          case 14:
          // FlashController reaches SecondaryController (id 15) both directly and through
          // MeteringController (id 20); both are cached, so one SecondaryController serves both
          // paths.
          return (T) new FlashController((Notifier) component.eventBusProvider.get(), (FrameBuffer) component.previewProvider.get(), (ZoomController) component.streamProvider.get(), (SettingsHolder) component.clockProvider.get(), (Scheduler) component.settingsProvider.get());

          case 15:
          // createPipeline and createSettings build fresh objects here, and captureProvider is
          // this root's CameraController2 passed as FrameCache.
          return (T) new SecondaryController(component.createPipeline(), (CameraConfig) component.clockProvider.get(), component.createCameraSource(), (Logger) component.loggerProvider.get(), (CameraExecutor) component.analyticsProvider.get(), (FrameCache) component.captureProvider.get(), component.createSettings(), (Scheduler) component.settingsProvider.get());

          case 16:
          return (T) new ServiceBridge((PreviewStore) component.sessionProvider.get(), (Service) component.serviceProvider.get());

          case 17:
          // Service is built once per root from EditorState's value for appModule;
          // ServiceFactory.provideService rejects a null result.
          return (T) ServiceFactory.provideService(EditorState.provideState(ComponentImpl.getAppModule(component)));

          case 18:
          return (T) CameraAdapterFactory.provideAdapter(component.context());

          case 19:
          return (T) new CameraController2((Scheduler) component.settingsProvider.get(), (DataSource) component.dataSourceProvider.get(), (Job) component.schedulerProvider.get());

          case 20:
          return (T) new MeteringController((Scheduler) component.settingsProvider.get(), (ServiceBridge) component.repositoryProvider.get(), (FrameBuffer) component.previewProvider.get());

          case 21:
          return (T) InputTypeFlags.provideFlags(component.context(), (Scheduler) component.settingsProvider.get(), (Session) component.sessionConfigProvider.get());

          case 22:
          return (T) CameraInteropFactory.provideInterop();

          case 23:
          return (T) new ImageReader();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
