/*
 * Wraps an integer code and sorts it into categories. Each predicate compares getCode against
 * fixed literals, so any two instances holding the same code classify the same way.
 */
package state;

public class StatusCode
{
  public static final StatusCode ABORTED = new StatusCode(-3);
  public static final StatusCode CANCELED = new StatusCode(-2);
  public static final StatusCode NONE = new StatusCode(0);
  public static final StatusCode READY = new StatusCode(8193);
  public int code;

  public StatusCode(int code)
  {
    this.code = code;
  }

  public int getCode()
  {
    return this.code;
  }

  public boolean isCanceled()
  {
    return getCode() == -2;
  }

  public boolean isFailed()
  {
    // Code 8451 is both failed and final, so the categories overlap.
    return (getCode() == 4611) || (getCode() == 8451) || (getCode() == 12547);
  }

  public boolean isFinal()
  {
    int code = getCode();
    return (code == 4114) || (code == 4117) || (code == 4119) || (code == 4126) || (code == 4358) || (code == 8451) || (code == 8453) || (code == 8705);
  }

  public boolean isNone()
  {
    return getCode() == 0;
  }

  public boolean isReady()
  {
    return (getCode() == 8196) || (getCode() == 8193);
  }

  public boolean isRetryable()
  {
    // Retryable is whatever no listed category claims. For example, 4114 is final but still
    // retryable, because isFinal is not consulted here. READY (8193) is not retryable because
    // isReady matches it.
    return (getCode() != -1) && (getCode() != 4612) && (getCode() != 8705) && (!isCanceled()) && (!isNone()) && (!isWaiting()) && (!isReady()) && (!isFailed());
  }

  public boolean isWaiting()
  {
    return getCode() == 20483;
  }
}
