/*
 * Mutable value holder that pairs a processing stage with its start time, end time and message.
 */
package state;

public class StageRecord
{
  public long endTime;
  public String message;
  public long startTime;
  public Stage stage;

  public StageRecord(long startTime, long endTime, Stage stage, String message)
  {
    this.startTime = startTime;
    this.endTime = endTime;
    this.stage = stage;
    this.message = message;
  }

  public enum Stage
  {
    INITIALIZE,
    DOWNLOAD,
    COMPILE;

    /**
     * Builds a new array on every call in declaration order, so a caller may change it without
     * affecting other callers.
     */
    public static Stage[] all()
    {
      Stage[] arrayOfStage = new Stage[3];
      arrayOfStage[0] = INITIALIZE;
      arrayOfStage[1] = DOWNLOAD;
      arrayOfStage[2] = COMPILE;
      return arrayOfStage;
    }
  }
}
