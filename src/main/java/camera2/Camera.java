package camera2;

import android.content.Context;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.io.File;

/**
 * A camera bound to an android context
 */
public class Camera
{
  // definition of an empty file
  public static final File EMPTY_FILE = new File("");

  // definition of an error to return if camera is not initialized
  public static final Throwable NOT_INITIALIZED_ERROR = new Throwable("camera is not initialized");

  // the android context for the camera to use
  public final Context context;

  // the current state of the camera, an error until the camera is initialized
  public Completable state = Completable.error(NOT_INITIALIZED_ERROR);

  // the camera facing to use
  public CameraFacing facing = CameraFacing.NONE;

  // the display orientation for the camera
  public int orientation = 0;

  // the listener of the camera, if any
  public Single listener = null;

  /**
   * Constructor
   * @param context android context for the camera
   */
  public Camera(Context context)
  {
    this.context = context;
  }

  /**
   * A factory for a specific kind of camera
   */
  public interface Factory
  {
    /**
     * Lets callers obtain a Camera for a given context without naming the concrete construction
     * path.
     */
    Camera create(Context context);
  }
}
