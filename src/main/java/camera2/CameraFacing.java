package camera2;

/**
 * An enumeration of possible camera facing configurations
 */
public enum CameraFacing
{
  /**
   * Declaration order is also the order returned by all().
   */
  NONE(-1),
  FRONT(0),
  REAR(1);

  public final int value;

  /**
   * Enumeration constructor
   * @param value facing value
   */
  CameraFacing(int value)
  {
    this.value = value;
  }

  /**
   * Get all the types as an array
   * @return array of camera facings
   */
  public static CameraFacing[] all()
  {
    // A new array is built on each call, so callers may change it freely.
    return new CameraFacing[]{NONE, FRONT, REAR};
  }

  /**
   * Get the camera facing from the given value
   * @param value value to check for
   * @return matching camera facing, FRONT for any value other than REAR's
   */
  public static CameraFacing fromValue(int value)
  {
    // Every value other than REAR's maps to FRONT, including NONE's -1, so NONE is never returned
    // here.
    return (value == REAR.getValue()) ? REAR : FRONT;
  }

  /**
   * Get this camera facing value
   * @return value
   */
  public int getValue()
  {
    return value;
  }
}
