/*
 * Builds a three-level object graph for a camera: a root component holding a CameraModule, a
 * per-camera subcomponent built from a CameraInfoModule and a SessionConfig, and a per-session
 * subcomponent built from a SessionModule. Each level receives its parent in its constructor and
 * reads the parent's providers or module directly. In the two lower levels every binding is
 * reached through a switching provider keyed by an integer id and wrapped in DoubleCheck. Each
 * object is therefore created lazily on its first get and then reused for the life of that
 * subcomponent instance. All providers must be assigned, and the CameraControl delegate linked,
 * before any get runs; the constructors do this before returning.
 */
package app.camera.di;

import android.hardware.camera2.params.StreamConfigurationMap;

import app.dispatch.AfController;
import app.dispatch.BarcodeDetector;
import app.dispatch.Camera2Session;
import app.dispatch.CameraSession;
import app.dispatch.CaptureEventHandler;
import app.dispatch.CaptureRequestBuilder;
import app.dispatch.ConfigModule;
import app.dispatch.DeviceProperties;
import app.dispatch.DisplayObserver;
import app.dispatch.ExposureController;
import app.dispatch.FlashController;
import app.dispatch.FocusController;
import app.dispatch.ImageAnalyzer;
import app.dispatch.ImeAction;
import app.dispatch.PreviewConfig;
import app.dispatch.PreviewSurface;
import app.dispatch.RequestBuilder;
import app.dispatch.ResultListener;
import app.dispatch.ScanController;
import app.dispatch.ServicesModule;
import app.dispatch.SessionStateProvider;
import app.dispatch.StateMachine;
import app.dispatch.SurfaceConverter;
import app.dispatch.TorchControl;
import app.dispatch.ZoomRatioHolder;

import compat.BufferPool;
import compat.Dispatcher;
import compat.SessionCompat;
import compat.SessionCompatFactory;
import compat.Settings;
import compat.SettingsStore;
import compat.TimerSource;

import config.SessionConfig;

import core.CameraControl;
import core.CameraQuirk;
import core.SurfaceController;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;

import metadata.CameraInfoSource;
import metadata.CameraManager;
import metadata.InputTypeFlags;

import quirks.AeCompat;
import quirks.AeFpsCompat;
import quirks.AeFpsQuirkFactory;
import quirks.AeQuirkFactory;
import quirks.AfCompat;
import quirks.AfQuirkFactory;
import quirks.AwbCompat;
import quirks.AwbQuirkFactory;
import quirks.CaptureCapabilities;
import quirks.FlashCompat;
import quirks.FlashQuirkFactory;
import quirks.OutputSizes;
import quirks.ZoomCompat;
import quirks.ZoomQuirkFactory;

import rotation.RotationSource;
import rotation.SurfaceRotation;

import session.CameraDevice;
import session.CaptureSession;
import session.ClockSource;
import session.ImageCapture;
import session.ReaderStream;
import session.RepeatingRequest;
import session.SessionCloser;
import session.SurfaceManager;

import state.CameraConfig;

import util.Values;

import java.util.Set;

@DaggerGenerated
public final class CameraComponentFactory {
  /**
   * Returns a fresh builder on each call; setModule must be called before build, or build throws.
   */
  public static CameraComponentApi.Builder builder() {
    return new ComponentBuilder();
  }

  public static final class ComponentBuilder implements CameraComponentApi.Builder {
    /**
     * Stays null until setModule is called; build checks it.
     */
    public CameraModule module;

    public ComponentBuilder() {
    }

    @Override
    public ComponentBuilder setModule(CameraModule module) {
      // checkNotNull throws NullPointerException at once for a null module, so the mistake
      // surfaces here rather than inside a later provide call.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public CameraComponentApi build() {
      // Throws IllegalStateException naming CameraModule when setModule was never called.
      Preconditions.checkBuilderRequirement(module, CameraModule.class);
      return new CameraComponent(module);
    }
  }

  /**
   * Root scope: holds only the module and caches nothing, so every provide method below recomputes
   * its value on each call.
   */
  public static final class CameraComponent implements CameraComponentApi {
    /**
     * Self-reference handed to child builders and switching providers so they can reach the module
     * through moduleOf.
     */
    public final CameraComponent component = this;

    public final CameraModule module;

    public CameraComponent(CameraModule module) {
      this.module = module;
    }

    /**
     * Static accessor that the switching providers use to reach the root module when they build
     * feature, capture config, image reader and session module inputs.
     */
    public static CameraModule moduleOf(CameraComponent component) {
      return component.module;
    }

    @Override
    public InputTypeFlags provideContext() {
      // Not memoized: Feature.provideFeature runs again on every call.
      return Feature.provideFeature(module);
    }

    @Override
    public CameraInfoSource provideCameraDeviceProvider() {
      // Derived in two steps, feature first and then status level, both recomputed per call;
      // SurfaceRotation (id 29) and provideFlashCompat read it through here.
      return StatusLevel.provideStatusLevel(Feature.provideFeature(module));
    }

    @Override
    public CameraSubcomponentApi.Builder newSubcomponentBuilder() {
      // Each call gives a new builder, and each build on it gives a separate CameraSubcomponent
      // with its own cached instances, all sharing this component's module.
      return new CameraSubcomponentBuilder(component);
    }

    public RequestBuilder provideRequestBuilder() {
      // Builds a request builder from the module and a capture config that is itself rebuilt per
      // call; Camera2Session (id 1) is its consumer.
      return RequestBuilderProvider.provideRequestBuilder(module, CaptureConfigFactory.provideCaptureConfig(module));
    }
  }

  public static final class CameraSubcomponentBuilder implements CameraSubcomponentApi.Builder {
    public final CameraComponent component;

    public CameraInfoModule cameraInfoModule;

    public SessionConfig sessionConfig;

    public CameraSubcomponentBuilder(CameraComponent component) {
      this.component = component;
    }

    @Override
    public CameraSubcomponentApi build() {
      // Both checks throw IllegalStateException when the matching setter was skipped;
      // cameraInfoModule is checked first, so when both are missing the error names
      // CameraInfoModule.
      Preconditions.checkBuilderRequirement(cameraInfoModule, CameraInfoModule.class);
      Preconditions.checkBuilderRequirement(sessionConfig, SessionConfig.class);
      return new CameraSubcomponent(component, cameraInfoModule, sessionConfig);
    }

    @Override
    public CameraSubcomponentBuilder setCameraInfoModule(CameraInfoModule module) {
      // A null module is rejected here with NullPointerException rather than at build time.
      this.cameraInfoModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public CameraSubcomponentBuilder setSessionConfig(SessionConfig config) {
      this.sessionConfig = Preconditions.checkNotNull(config);
      return this;
    }
  }

  /**
   * Per-camera scope. Each Provider field below wraps one SwitchingProvider id in a memoizing
   * DoubleCheck, so an object such as the camera manager is built once per subcomponent and shared
   * by every binding that needs it.
   */
  public static final class CameraSubcomponent implements CameraSubcomponentApi {
    public final CameraSubcomponent subcomponent = this;

    public final CameraComponent component;

    public final CameraInfoModule cameraInfoModule;

    public final SessionConfig sessionConfig;

    /**
     * Id 4; the most widely shared input, read by the id 3 object, the quirks object, the stream
     * configuration map, output sizes, ExposureController and CaptureEventHandler.
     */
    public Provider cameraManagerProvider;

    /**
     * Id 3; built as a BarcodeDetector, its value is cast to DeviceProperties by most consumers,
     * and the camera device (id 2) is derived from it.
     */
    public Provider barcodeDetectorProvider;

    public Provider cameraDeviceProvider;

    public Provider streamConfigurationMapProvider;

    public Provider outputSizesProvider;

    public Provider dispatcherProvider;

    /**
     * Id 7; the quirks object every compat method below reads, built from the camera manager and
     * the dispatcher.
     */
    public Provider quirksProvider;

    public Provider cameraSessionProvider;

    public Provider focusControllerProvider;

    public Provider configModuleProvider;

    public Provider exposureControllerProvider;

    public Provider settingsStoreProvider;

    public Provider zoomRatioHolderProvider;

    public Provider imeActionProvider;

    public Provider flashControllerProvider;

    public Provider afControllerProvider;

    public Provider previewSurfaceProvider;

    public Provider resultListenerProvider;

    public Provider torchControlProvider;

    public Provider bufferPoolProvider;

    public Provider cameraConfigProvider;

    public Provider clockSourceProvider;

    /**
     * A DelegateFactory rather than a DoubleCheck wrapper, because CaptureSession (id 0) needs
     * Camera2Session while Camera2Session takes this provider itself; its target is linked only at
     * the end of initSecondProviders.
     */
    public Provider cameraControlDelegate;

    public Provider repeatingRequestProvider;

    public Provider surfaceConverterProvider;

    public Provider cameraIdProvider;

    public Provider cameraQuirkProvider;

    public Provider surfaceRotationProvider;

    /**
     * Id 24; passed unresolved to Camera2Session, so building Camera2Session does not build
     * SurfaceManager.
     */
    public Provider surfaceManagerProvider;

    public Provider captureEventHandlerProvider;

    public Provider camera2SessionProvider;

    public Provider imageCaptureProvider;

    /**
     * The two init methods only create wrappers and never call get, so the order of assignments
     * inside them does not matter; what matters is that both finish before any provider is used,
     * since SwitchingProvider.get reads these fields and a still-null one would throw
     * NullPointerException.
     */
    public CameraSubcomponent(CameraComponent component, CameraInfoModule cameraInfoModule,
        SessionConfig sessionConfig) {
      this.component = component;
      this.cameraInfoModule = cameraInfoModule;
      this.sessionConfig = sessionConfig;
      initFirstProviders(cameraInfoModule, sessionConfig);
      initSecondProviders(cameraInfoModule, sessionConfig);
    }

    public static CameraInfoModule cameraInfoModuleOf(CameraSubcomponent subcomponent) {
      return subcomponent.cameraInfoModule;
    }

    /**
     * Only SurfaceManager (id 24) consumes the session config.
     */
    public static SessionConfig sessionConfigOf(CameraSubcomponent subcomponent) {
      return subcomponent.sessionConfig;
    }

    @Override
    public CameraControl provideCameraControl() {
      // The first call builds CaptureSession (id 0) through the delegate, which forces
      // Camera2Session, SurfaceManager, ImageCapture and the camera session into existence; later
      // calls return that same CaptureSession.
      return (CameraControl) cameraControlDelegate.get();
    }

    /**
     * This and the other compat methods are unscoped: each call invokes its factory again, and
     * only the quirks object passed in is shared.
     */
    public AeFpsCompat provideAeFpsCompat() {
      return AeFpsQuirkFactory.provideAeFpsCompat((androidx.camera.camera2.compat.quirk.a_2) quirksProvider.get());
    }

    public AfCompat provideAfCompat() {
      return AfQuirkFactory.provideAfCompat((androidx.camera.camera2.compat.quirk.a_2) quirksProvider.get());
    }

    public ZoomCompat provideZoomCompat() {
      return ZoomQuirkFactory.provideZoomCompat((androidx.camera.camera2.compat.quirk.a_2) quirksProvider.get());
    }

    /**
     * Alias read by Camera2Session (id 1); it returns the set provideQuirks builds.
     */
    public Set provideQuirkSet() {
      return provideQuirks();
    }

    public Set provideQuirks() {
      // Collects nine cached objects into one set; the 9 given to newSetBuilder is the expected
      // size and matches the nine add calls. Getting the set constructs every contributor, for
      // example FlashController, which in turn pulls ImeAction, FocusController and the AWB
      // compat.
      return SetBuilder.newSetBuilder(9).add(zoomRatioHolderProvider.get()).add(flashControllerProvider.get()).add(afControllerProvider.get()).add(focusControllerProvider.get()).add(previewSurfaceProvider.get()).add(imeActionProvider.get()).add(exposureControllerProvider.get()).add(resultListenerProvider.get()).add(torchControlProvider.get()).build();
    }

    public AeCompat provideAeCompat() {
      return AeQuirkFactory.provideAeCompat((androidx.camera.camera2.compat.quirk.a_2) quirksProvider.get());
    }

    public AwbCompat provideAwbCompat() {
      return AwbQuirkFactory.provideAwbCompat((androidx.camera.camera2.compat.quirk.a_2) quirksProvider.get());
    }

    public FlashCompat provideFlashCompat() {
      // Unlike the other compat methods, this one also needs the root component's camera info
      // source and the cached surface rotation (id 29).
      return FlashQuirkFactory.provideFlashCompat((androidx.camera.camera2.compat.quirk.a_2) quirksProvider.get(), component.provideCameraDeviceProvider(), (RotationSource) surfaceRotationProvider.get());
    }

    public SessionCompat provideSessionCompat() {
      // Unscoped. TorchControl (id 20) and AfController (id 17) each call it, so each triggers its
      // own factory call on the shared id 3 object.
      return SessionCompatFactory.provideSessionCompat((DeviceProperties) barcodeDetectorProvider.get());
    }

    @SuppressWarnings("unchecked")
    public final void initFirstProviders(final CameraInfoModule cameraInfoModule,
        final SessionConfig sessionConfig) {
      // Ids 0 to 31 map one to one to cases in SwitchingProvider.get. Example of the sharing
      // DoubleCheck gives: quirks (7) needs the camera manager (4) and dispatcher (8); the
      // dispatcher needs the stream map (9) and output sizes (10), both of which need the camera
      // manager again, yet only one camera manager is created.
      this.cameraManagerProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 4));
      this.barcodeDetectorProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 3));
      this.cameraDeviceProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 2));
      this.streamConfigurationMapProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 9));
      this.outputSizesProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 10));
      this.dispatcherProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 8));
      this.quirksProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 7));
      this.cameraSessionProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 11));
      this.focusControllerProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 6));
      this.configModuleProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 12));
      this.exposureControllerProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 5));
      this.settingsStoreProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 14));
      this.zoomRatioHolderProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 13));
      this.imeActionProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 16));
      this.flashControllerProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 15));
      this.afControllerProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 17));
      this.previewSurfaceProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 18));
      this.resultListenerProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 19));
      this.torchControlProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 20));
      this.bufferPoolProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 22));
      this.cameraConfigProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 21));
      this.clockSourceProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 23));
      // Placeholder provider; calling get on it before setDelegate runs fails, so nothing may
      // resolve it until initSecondProviders has finished.
      this.cameraControlDelegate = new DelegateFactory<>();
      this.repeatingRequestProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 25));
      this.surfaceConverterProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 26));
    }

    @SuppressWarnings("unchecked")
    public final void initSecondProviders(final CameraInfoModule cameraInfoModule,
        final SessionConfig sessionConfig) {
      this.cameraIdProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 28));
      this.cameraQuirkProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 27));
      this.surfaceRotationProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 29));
      this.surfaceManagerProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 24));
      this.captureEventHandlerProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 30));
      this.camera2SessionProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 1));
      this.imageCaptureProvider = DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 31));
      // Links the delegate to the CaptureSession binding only after every other field is assigned.
      // Camera2Session holds the delegate itself, not its value, so the cycle resolves when
      // CaptureSession is first requested.
      DelegateFactory.setDelegate(cameraControlDelegate, DoubleCheck.provider(new SwitchingProvider(component, subcomponent, 0)));
    }

    /**
     * One class serves all 32 per-camera bindings: the id picks the construction branch, and
     * dependencies are fetched from the subcomponent's fields or the root component when get runs,
     * never when the provider is constructed.
     */
    public static final class SwitchingProvider implements Provider {
      public final CameraComponent component;

      public final CameraSubcomponent subcomponent;

      public final int id;

      public SwitchingProvider(CameraComponent component, CameraSubcomponent subcomponent, int id) {
        this.component = component;
        this.subcomponent = subcomponent;
        this.id = id;
      }

      @Override
      public Object get() {
        // An id not covered by a case reaches default and throws AssertionError carrying that id.
        switch (id) {
          case 0:
          // Target of the CameraControl delegate. It fetches Camera2Session before ImageCapture,
          // and ImageCapture fetches Camera2Session again, receiving the cached instance.
          return new CaptureSession(IntentResolver.provideIntentResolver(CameraSubcomponent.cameraInfoModuleOf(subcomponent)), (Camera2Session) subcomponent.camera2SessionProvider.get(), (SurfaceController) subcomponent.surfaceManagerProvider.get(), (androidx.camera.core.impl.i_2) subcomponent.imageCaptureProvider.get(), (CameraSession) subcomponent.cameraSessionProvider.get(), (ClockSource) subcomponent.clockSourceProvider.get());

          case 1:
          // The delegate, camera session and surface manager are passed as providers, not values,
          // so their construction waits until Camera2Session asks; for the delegate this breaks
          // the cycle with CaptureSession. The per-session builder passed here is created once,
          // because this binding is cached.
          return new Camera2Session(Feature.provideFeature(CameraComponent.moduleOf(component)), SessionMetadataFactory.provideSessionMetadata(CameraComponent.moduleOf(component)), new CameraSessionSubcomponentBuilder(component, subcomponent), (CameraDevice) subcomponent.cameraDeviceProvider.get(), (ExposureController) subcomponent.exposureControllerProvider.get(), subcomponent.provideQuirkSet(), (CameraConfig) subcomponent.cameraConfigProvider.get(), (ClockSource) subcomponent.clockSourceProvider.get(), subcomponent.cameraControlDelegate, subcomponent.cameraSessionProvider, subcomponent.surfaceManagerProvider, (CameraQuirk) subcomponent.cameraQuirkProvider.get(), (DeviceProperties) subcomponent.barcodeDetectorProvider.get(), ImageReaderFactory.provideImageReader(CameraComponent.moduleOf(component)), (CaptureEventHandler) subcomponent.captureEventHandlerProvider.get(), CaptureConfigFactory.provideCaptureConfig(CameraComponent.moduleOf(component)), component.provideRequestBuilder());

          case 2:
          // Derived from the id 3 object, so getting the camera device first builds that object
          // and the camera manager behind it.
          return CameraDeviceFactory.provideCameraDevice((DeviceProperties) subcomponent.barcodeDetectorProvider.get());

          case 3:
          return new BarcodeDetector(IntentResolver.provideIntentResolver(CameraSubcomponent.cameraInfoModuleOf(subcomponent)), (CameraManager) subcomponent.cameraManagerProvider.get());

          case 4:
          // Start of most chains here; it combines the root module's feature with an intent
          // resolver from this subcomponent's camera info module.
          return CameraProviders.instance.provideCameraManager(Feature.provideFeature(CameraComponent.moduleOf(component)), IntentResolver.provideIntentResolver(CameraSubcomponent.cameraInfoModuleOf(subcomponent)));

          case 5:
          return new ExposureController((CameraManager) subcomponent.cameraManagerProvider.get(), (FocusController) subcomponent.focusControllerProvider.get(), (CameraSession) subcomponent.cameraSessionProvider.get(), (ConfigModule) subcomponent.configModuleProvider.get());

          case 6:
          return new FocusController((DeviceProperties) subcomponent.barcodeDetectorProvider.get(), subcomponent.provideAeFpsCompat(), (CameraSession) subcomponent.cameraSessionProvider.get());

          case 7:
          // Shared quirks object; besides the compat methods, SurfaceManager, the camera quirk
          // (27) and CaptureEventHandler read it directly.
          return new androidx.camera.camera2.compat.quirk.a_2((CameraManager) subcomponent.cameraManagerProvider.get(), (Dispatcher) subcomponent.dispatcherProvider.get());

          case 8:
          return new Dispatcher((StreamConfigurationMap) subcomponent.streamConfigurationMapProvider.get(), (OutputSizes) subcomponent.outputSizesProvider.get());

          case 9:
          return CameraProviders.instance.provideStreamConfigurationMap((CameraManager) subcomponent.cameraManagerProvider.get());

          case 10:
          return new OutputSizes((CameraManager) subcomponent.cameraManagerProvider.get(), (StreamConfigurationMap) subcomponent.streamConfigurationMapProvider.get());

          case 11:
          // Built from two unscoped inputs, then cached; nearly every controller in both lower
          // scopes reads this same camera session.
          return CameraSessionFactory.provideCameraSession(IntentResolver.provideIntentResolver(CameraSubcomponent.cameraInfoModuleOf(subcomponent)), CaptureOptionsFactory.provideCaptureOptions(CameraComponent.moduleOf(component)));

          case 12:
          return new ConfigModule();

          case 13:
          // Receives the settings store (id 14) cast to Settings.
          return new ZoomRatioHolder((Settings) subcomponent.settingsStoreProvider.get());

          case 14:
          return new SettingsStore((DeviceProperties) subcomponent.barcodeDetectorProvider.get(), (CameraSession) subcomponent.cameraSessionProvider.get(), (ConfigModule) subcomponent.configModuleProvider.get());

          case 15:
          // The only consumer of provideAwbCompat.
          return new FlashController((DeviceProperties) subcomponent.barcodeDetectorProvider.get(), (FocusController) subcomponent.focusControllerProvider.get(), (CameraSession) subcomponent.cameraSessionProvider.get(), (ImeAction) subcomponent.imeActionProvider.get(), subcomponent.provideAwbCompat());

          case 16:
          return new ImeAction((DeviceProperties) subcomponent.barcodeDetectorProvider.get(), (FocusController) subcomponent.focusControllerProvider.get(), (CameraSession) subcomponent.cameraSessionProvider.get());

          case 17:
          // Combines the zoom compat with a session compat from its own provideSessionCompat call.
          return new AfController((DeviceProperties) subcomponent.barcodeDetectorProvider.get(), subcomponent.provideZoomCompat(), (FocusController) subcomponent.focusControllerProvider.get(), (CameraSession) subcomponent.cameraSessionProvider.get(), subcomponent.provideSessionCompat());

          case 18:
          return new PreviewSurface((FlashController) subcomponent.flashControllerProvider.get(), (CameraSession) subcomponent.cameraSessionProvider.get());

          case 19:
          return new ResultListener();

          case 20:
          return new TorchControl(subcomponent.provideSessionCompat());

          case 21:
          // The buffer pool (id 22) is passed in as its TimerSource.
          return CameraConfigFactory.provideCameraConfig((TimerSource) subcomponent.bufferPoolProvider.get(), (CameraSession) subcomponent.cameraSessionProvider.get(), (ConfigModule) subcomponent.configModuleProvider.get());

          case 22:
          return new BufferPool();

          case 23:
          return new ClockSource();

          case 24:
          // Widest fan-in in the per-camera graph and the only consumer of sessionConfig; building
          // it also builds the repeating request, AfController, the camera quirk and the surface
          // rotation.
          return new SurfaceManager((DeviceProperties) subcomponent.barcodeDetectorProvider.get(), IntentResolver.provideIntentResolver(CameraSubcomponent.cameraInfoModuleOf(subcomponent)), (ClockSource) subcomponent.clockSourceProvider.get(), (RepeatingRequest) subcomponent.repeatingRequestProvider.get(), (SurfaceConverter) subcomponent.surfaceConverterProvider.get(), (AfController) subcomponent.afControllerProvider.get(), (androidx.camera.camera2.compat.quirk.a_2) subcomponent.quirksProvider.get(), (CameraQuirk) subcomponent.cameraQuirkProvider.get(), (Dispatcher) subcomponent.dispatcherProvider.get(), (RotationSource) subcomponent.surfaceRotationProvider.get(), CameraSubcomponent.sessionConfigOf(subcomponent));

          case 25:
          return new RepeatingRequest((TorchControl) subcomponent.torchControlProvider.get(), (ZoomRatioHolder) subcomponent.zoomRatioHolderProvider.get(), (ImeAction) subcomponent.imeActionProvider.get(), (ExposureController) subcomponent.exposureControllerProvider.get());

          case 26:
          return new SurfaceConverter();

          case 27:
          // Needs the camera id string (id 28) together with the quirks object.
          return CameraQuirkFactory.provideCameraQuirk((String) subcomponent.cameraIdProvider.get(), (androidx.camera.camera2.compat.quirk.a_2) subcomponent.quirksProvider.get());

          case 28:
          return CameraIdFactory.provideCameraId(IntentResolver.provideIntentResolver(CameraSubcomponent.cameraInfoModuleOf(subcomponent)));

          case 29:
          // Built once and cached here, even though the root method it reads recomputes its value
          // on every call.
          return new SurfaceRotation(component.provideCameraDeviceProvider());

          case 30:
          // Mixes cached objects with fresh root-module values: the image reader and session
          // module are recomputed when this runs, which happens once per subcomponent.
          return new CaptureEventHandler((SurfaceConverter) subcomponent.surfaceConverterProvider.get(), (ConfigModule) subcomponent.configModuleProvider.get(), IntentResolver.provideIntentResolver(CameraSubcomponent.cameraInfoModuleOf(subcomponent)), (androidx.camera.camera2.compat.quirk.a_2) subcomponent.quirksProvider.get(), (CameraDevice) subcomponent.cameraDeviceProvider.get(), subcomponent.provideAeCompat(), (CameraManager) subcomponent.cameraManagerProvider.get(), ImageReaderFactory.provideImageReader(CameraComponent.moduleOf(component)), SessionModuleFactory.provideSessionModule(CameraComponent.moduleOf(component)));

          case 31:
          // Pulls thirteen cached objects, including Camera2Session, so requesting ImageCapture
          // alone brings up nearly the whole per-camera graph.
          return new ImageCapture((DeviceProperties) subcomponent.barcodeDetectorProvider.get(), (ZoomRatioHolder) subcomponent.zoomRatioHolderProvider.get(), (FlashController) subcomponent.flashControllerProvider.get(), (AfController) subcomponent.afControllerProvider.get(), (PreviewSurface) subcomponent.previewSurfaceProvider.get(), (ImeAction) subcomponent.imeActionProvider.get(), (ExposureController) subcomponent.exposureControllerProvider.get(), (TorchControl) subcomponent.torchControlProvider.get(), (CameraDevice) subcomponent.cameraDeviceProvider.get(), (CameraConfig) subcomponent.cameraConfigProvider.get(), (Camera2Session) subcomponent.camera2SessionProvider.get(), (CameraSession) subcomponent.cameraSessionProvider.get(), (ResultListener) subcomponent.resultListenerProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Created inside the Camera2Session binding; build requires setSessionModule first.
   */
  public static final class CameraSessionSubcomponentBuilder implements SessionSubcomponent.SessionSubcomponentBuilder {
    public final CameraComponent component;

    public final CameraSubcomponent cameraSubcomponent;

    public SessionModule sessionModule;

    public CameraSessionSubcomponentBuilder(CameraComponent component, CameraSubcomponent cameraSubcomponent) {
      this.component = component;
      this.cameraSubcomponent = cameraSubcomponent;
    }

    @Override
    public SessionSubcomponent build() {
      // Throws IllegalStateException when setSessionModule was skipped.
      Preconditions.checkBuilderRequirement(sessionModule, SessionModule.class);
      return new CameraSessionSubcomponent(component, cameraSubcomponent, sessionModule);
    }

    @Override
    public CameraSessionSubcomponentBuilder setSessionModule(SessionModule module) {
      // A null module is rejected here with NullPointerException.
      this.sessionModule = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Per-session scope: per-camera objects come from cameraSubcomponent and are shared by every
   * session built from it, while the twelve bindings here are cached per session instance.
   */
  public static final class CameraSessionSubcomponent implements SessionSubcomponent {
    public final CameraSessionSubcomponent subcomponent = this;

    public final CameraComponent component;

    public final CameraSubcomponent cameraSubcomponent;

    public final SessionModule sessionModule;

    public Provider captureContextProvider;

    public Provider setupProvider;

    public Provider sessionCloserProvider;

    public Provider imageAnalyzerProvider;

    public Provider scanControllerProvider;

    public Provider captureCapabilitiesProvider;

    public Provider previewUseCaseProvider;

    public Provider readerStreamProvider;

    public Provider captureRequestBuilderProvider;

    public Provider previewConfigProvider;

    public Provider displayObserverProvider;

    public Provider stateMachineProvider;

    public CameraSessionSubcomponent(CameraComponent component, CameraSubcomponent cameraSubcomponent,
        SessionModule sessionModule) {
      this.component = component;
      this.cameraSubcomponent = cameraSubcomponent;
      this.sessionModule = sessionModule;
      initProviders(sessionModule);
    }

    public static SessionModule sessionModuleOf(CameraSessionSubcomponent subcomponent) {
      return subcomponent.sessionModule;
    }

    @Override
    public ServicesModule provideServicesModule() {
      // Returns the cached StateMachine (id 0) as its ServicesModule; the first call builds the
      // state machine and runs the setup binding.
      return (ServicesModule) stateMachineProvider.get();
    }

    @SuppressWarnings("unchecked")
    public final void initProviders(final SessionModule sessionModule) {
      // No get runs here, so the assignment order is free; the twelve ids 0 to 11 map to cases in
      // SessionSwitchingProvider.get.
      this.captureContextProvider = DoubleCheck.provider(new SessionSwitchingProvider(component, cameraSubcomponent, subcomponent, 1));
      this.setupProvider = DoubleCheck.provider(new SessionSwitchingProvider(component, cameraSubcomponent, subcomponent, 2));
      this.sessionCloserProvider = DoubleCheck.provider(new SessionSwitchingProvider(component, cameraSubcomponent, subcomponent, 7));
      this.imageAnalyzerProvider = DoubleCheck.provider(new SessionSwitchingProvider(component, cameraSubcomponent, subcomponent, 8));
      this.scanControllerProvider = DoubleCheck.provider(new SessionSwitchingProvider(component, cameraSubcomponent, subcomponent, 6));
      this.captureCapabilitiesProvider = DoubleCheck.provider(new SessionSwitchingProvider(component, cameraSubcomponent, subcomponent, 9));
      this.previewUseCaseProvider = DoubleCheck.provider(new SessionSwitchingProvider(component, cameraSubcomponent, subcomponent, 5));
      this.readerStreamProvider = DoubleCheck.provider(new SessionSwitchingProvider(component, cameraSubcomponent, subcomponent, 11));
      this.captureRequestBuilderProvider = DoubleCheck.provider(new SessionSwitchingProvider(component, cameraSubcomponent, subcomponent, 10));
      this.previewConfigProvider = DoubleCheck.provider(new SessionSwitchingProvider(component, cameraSubcomponent, subcomponent, 4));
      this.displayObserverProvider = DoubleCheck.provider(new SessionSwitchingProvider(component, cameraSubcomponent, subcomponent, 3));
      this.stateMachineProvider = DoubleCheck.provider(new SessionSwitchingProvider(component, cameraSubcomponent, subcomponent, 0));
    }

    /**
     * Same switching scheme as the per-camera one, with access to both parent levels and this
     * session.
     */
    public static final class SessionSwitchingProvider implements Provider {
      public final CameraComponent component;

      public final CameraSubcomponent cameraSubcomponent;

      public final CameraSessionSubcomponent subcomponent;

      public final int id;

      public SessionSwitchingProvider(CameraComponent component, CameraSubcomponent cameraSubcomponent,
          CameraSessionSubcomponent subcomponent, int id) {
        this.component = component;
        this.cameraSubcomponent = cameraSubcomponent;
        this.subcomponent = subcomponent;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0: {
            // Order matters: the capture context is built, then setup runs prepare() on the
            // session module, and only then is the display observer created; the three providers
            // passed last stay unresolved until the state machine calls them.
            CaptureContext captureContext = (CaptureContext) subcomponent.captureContextProvider.get();
            CameraSession cameraSession = (CameraSession) cameraSubcomponent.cameraSessionProvider.get();
            // The setup binding yields null and is requested for its effect; DoubleCheck caches
            // that null result, so prepare() runs at most once per session subcomponent.
            Values.accept(subcomponent.setupProvider.get());
            SessionStateProvider sessionStateProvider = (SessionStateProvider) subcomponent.displayObserverProvider.get();
            return new StateMachine(captureContext, cameraSession, null, sessionStateProvider, subcomponent.captureRequestBuilderProvider, subcomponent.readerStreamProvider, subcomponent.previewUseCaseProvider);
          }

          case 1:
          return AnalyzerFactory.provideAnalyzer(CameraSessionSubcomponent.sessionModuleOf(subcomponent), (ClockSource) cameraSubcomponent.clockSourceProvider.get());

          case 2:
          // Invoked only for its side effect; this binding carries no value.
          CameraSessionSubcomponent.sessionModuleOf(subcomponent).prepare();
          return null;

          case 3:
          // Receives the preview config as a provider, so building the observer does not build the
          // preview config.
          return new DisplayObserver(subcomponent.previewConfigProvider, (CameraSession) cameraSubcomponent.cameraSessionProvider.get());

          case 4:
          // Only the capture context and camera session are resolved at once; the preview use
          // case, analyzer and request builder stay behind providers, and the image reader is
          // recomputed from the root module.
          return new PreviewConfig(subcomponent.previewUseCaseProvider, subcomponent.imageAnalyzerProvider, (CaptureContext) subcomponent.captureContextProvider.get(), subcomponent.captureRequestBuilderProvider, (CameraSession) cameraSubcomponent.cameraSessionProvider.get(), ImageReaderFactory.provideImageReader(CameraComponent.moduleOf(component)));

          case 5:
          // Both inputs are providers, so building the preview use case builds neither the scan
          // controller nor the capture capabilities; CaptureCapabilities (9) holds the same
          // scan-controller provider and so shares its cached instance.
          return PreviewUseCaseFactory.providePreviewUseCase(subcomponent.scanControllerProvider, subcomponent.captureCapabilitiesProvider);

          case 6:
          // Combines per-camera objects with the session's closer and capture context; the
          // analyzer is held lazily, and provideFlashCompat runs a fresh factory call here.
          return new ScanController((SessionCloser) subcomponent.sessionCloserProvider.get(), (FlashController) cameraSubcomponent.flashControllerProvider.get(), (ImeAction) cameraSubcomponent.imeActionProvider.get(), (ResultListener) cameraSubcomponent.resultListenerProvider.get(), (CameraSession) cameraSubcomponent.cameraSessionProvider.get(), (ConfigModule) cameraSubcomponent.configModuleProvider.get(), cameraSubcomponent.provideFlashCompat(), (DeviceProperties) cameraSubcomponent.barcodeDetectorProvider.get(), subcomponent.imageAnalyzerProvider, (CaptureContext) subcomponent.captureContextProvider.get());

          case 7:
          return new SessionCloser((DeviceProperties) cameraSubcomponent.barcodeDetectorProvider.get(), (CaptureContext) subcomponent.captureContextProvider.get(), (CameraDevice) cameraSubcomponent.cameraDeviceProvider.get(), (CameraSession) cameraSubcomponent.cameraSessionProvider.get(), cameraSubcomponent.provideAeCompat());

          case 8:
          // Calls provideAeCompat afresh, as does SessionCloser (7).
          return new ImageAnalyzer((CaptureContext) subcomponent.captureContextProvider.get(), cameraSubcomponent.provideAeCompat());

          case 9:
          return new CaptureCapabilities((DeviceProperties) cameraSubcomponent.barcodeDetectorProvider.get(), subcomponent.scanControllerProvider, (CameraSession) cameraSubcomponent.cameraSessionProvider.get(), (ImeAction) cameraSubcomponent.imeActionProvider.get());

          case 10:
          // Resolves the reader stream (11) at once, unlike StateMachine, which holds it as a
          // provider; both end up with the same cached stream.
          return new CaptureRequestBuilder((CameraSession) cameraSubcomponent.cameraSessionProvider.get(), Feature.provideFeature(CameraComponent.moduleOf(component)), cameraSubcomponent.provideAfCompat(), (ReaderStream) subcomponent.readerStreamProvider.get());

          case 11:
          return StreamFactory.provideStream(CameraSessionSubcomponent.sessionModuleOf(subcomponent));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
