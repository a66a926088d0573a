/*
 * Supplies the camera controller's coroutine scope and the controller itself through a companion
 * object.
 */
package app.camera.di2;

import app.batch.CameraController;
import app.camera.api.Sentinel;
import app.camera.metadata.CameraControllerImpl;
import app.camera.platform.Scheduler;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public abstract class CameraModule {
  public static final Companion Companion = new Companion();

  static public final class Companion {
    public Companion(){}

    // Scope for controller work, tied to the given parent and named for debugging.
    final public CoroutineScope createCoroutineScope(Scheduler context, Job scheduler) {
      // SupervisorJob(scheduler) makes the scope's job a child of the passed Job, so cancelling
      // that Job cancels this scope, while one failing child coroutine does not cancel its
      // siblings.
      return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(scheduler).J1(context.context().J1(new CoroutineName("CXCP-Camera2Controller"))));
    }

    final public CameraController createCameraController(javax.inject.Provider appContext, Scheduler context, Sentinel.Handle detector, Job scheduler) {
      // Each call builds a new CameraControllerImpl and asks the handle for a new Sentinel through
      // detector.create().
      return new CameraControllerImpl(appContext, context, detector.create(), scheduler, null);
    }
  }
}
