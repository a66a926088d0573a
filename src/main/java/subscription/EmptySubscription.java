package subscription;

/** Base for fuseable objects that never hold any values. */
public abstract class EmptySubscription
    implements
    io.reactivex.rxjava3.operators.QueueSubscription,
    io.reactivex.rxjava3.operators.QueueDisposable {

  /**
   * Only the mode's bit 2 can be granted; every other requested bit is cleared from the result.
   */
  @Override
  public final int requestFusion(int mode){
    // only the asynchronous fusion bit can be granted
    return mode & 2;
  }

  @Override
  public void cancel(){}

  @Override
  public void dispose(){}

  @Override
  public boolean isDisposed(){
    return false;
  }

  @Override
  public final boolean offer(Object value){
    // Nothing can ever be queued here, so offering a value is a caller error.
    throw new UnsupportedOperationException("Should not be called!");
  }

  @Override
  public final boolean isEmpty(){
    return true;
  }

  @Override
  public final Object poll(){
    return null;
  }

  @Override
  public final void request(long n){}

  @Override
  public final void clear(){}
}
