package app.camera.di2;

import app.batch.CameraController;
import app.camera.api.Sentinel;
import app.camera.metadata.CameraControllerImpl;
import app.camera.platform.Scheduler;

import lu0.c2_2;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import lu0.y2_2;

public abstract class CameraModule {
  public static final Companion Companion = new Companion();

  static public final class Companion {
    public Companion(){}

    // Scope for controller work, tied to the given parent and named for debugging.
    final public CoroutineScope createCoroutineScope(Scheduler context, c2_2 scheduler) {
      return CoroutineScopeKt.CoroutineScope(y2_2.a(scheduler).J1(context.context().J1(new CoroutineName("CXCP-Camera2Controller"))));
    }

    /**
     * Each call builds a new controller and calls create() on the handle once. Any reuse comes
     * from the scope of the binding that calls this.
     */
    final public CameraController createCameraController(javax.inject.Provider appContext, Scheduler context, Sentinel.Handle detector, c2_2 scheduler) {
      return new CameraControllerImpl(appContext, context, detector.create(), scheduler, null);
    }
  }
}
