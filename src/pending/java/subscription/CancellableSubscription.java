package subscription;

/** An empty fuseable that records whether it was cancelled or disposed. */
public final class CancellableSubscription extends EmptySubscription {

  @Override
  public boolean isDisposed(){
    return cancelled;
  }

  @Override
  public void cancel(){
    cancelled = true;
  }

  @Override
  public void dispose(){
    cancelled = true;
  }

  /**
   * Volatile so that a cancel on one thread is seen by isDisposed on another.
   */
  public volatile boolean cancelled;
}
