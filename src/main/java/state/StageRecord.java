package state;

public class StageRecord
{
  public long endTime;
  public String message;
  public long startTime;
  public Stage stage;

  public StageRecord(long paramLong1, long paramLong2, Stage paramStage, String paramString)
  {
    this.startTime = paramLong1;
    this.endTime = paramLong2;
    this.stage = paramStage;
    this.message = paramString;
  }

  public enum Stage
  {
    INITIALIZE,
    DOWNLOAD,
    COMPILE;

    /**
     * Returns a new array on each call, in declaration order, so callers may change it freely.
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
