/*
 * Implements SettingsRepository on top of the w7.a_2 object passed in. It turns caller mapping
 * functions into RxJava streams. Reads and writes pass values through OptionalMapper or
 * OptionalMapper2, so a null mapping result becomes an empty Maybe instead of an error. The
 * coroutine methods, awaitRead, awaitUpdate and observeFlow, go straight to the interface's
 * default implementations. The nested ContextHolder just carries a Context that must not be null.
 */
package app.di6;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ContextProvider implements SettingsRepository {
  public final Object value;

  public final w7.a_2 factory;

  public ContextProvider(Object value, w7.a_2 factory) {
    value.getClass();
    factory.getClass();
    this.value = value;
    this.factory = factory;
  }

  public static io.reactivex.rxjava3.core.Single wrapOptional(Function1 extraParams, Object value) {
    value.getClass();
    // RxJava 3's Single.just throws on null, so here, unlike in the read paths, a mapping function
    // that returns null makes the stream fail.
    return io.reactivex.rxjava3.core.Single.just(extraParams.invoke(value));
  }

  @Override
  public Object awaitRead(Function1 extraParams, Continuation continuation) {
    // Uses the interface default; this class adds nothing to the coroutine path.
    return SettingsRepository.super.awaitRead(extraParams, continuation);
  }

  @Override
  public Object awaitUpdate(Function1 extraParams, Continuation continuation) {
    return SettingsRepository.super.awaitUpdate(extraParams, continuation);
  }

  @Override
  public io.reactivex.rxjava3.core.Observable openWriter(Function1 extraParams) {
    extraParams.getClass();
    // OptionalMapper2 drops any value whose mapping returns null, so those values produce no item
    // in the resulting Observable.
    io.reactivex.rxjava3.core.Observable observable = factory.c().t(new OptionalMapper2(extraParams)).S().w();
    observable.getClass();
    return observable;
  }

  @Override
  public io.reactivex.rxjava3.core.Completable openSource(Function1 extraParams) {
    extraParams.getClass();
    // Each value handed to the lambda is mapped once; the mapped Single is what the chained call
    // turns into a Completable.
    io.reactivex.rxjava3.core.Completable completable = factory.e(value -> wrapOptional(extraParams, value)).y();
    completable.getClass();
    return completable;
  }

  @Override
  public io.reactivex.rxjava3.core.Maybe openReader(Function1 extraParams) {
    extraParams.getClass();
    // OptionalMapper ends the Maybe empty when the mapping result is null, so callers see
    // completion without a value rather than an error.
    final io.reactivex.rxjava3.core.Maybe source = factory.c().q().i(new OptionalMapper(extraParams));
    source.getClass();
    return source;
  }

  @Override
  public kotlinx.coroutines.flow.Flow observeFlow(Function1 extraParams) {
    return SettingsRepository.super.observeFlow(extraParams);
  }

  /**
   * Holds a Context; the constructor rejects null, so getContext never returns null.
   */
  public static final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
      context.getClass();
      this.context = context;
    }

    public final Context getContext() {
      return this.context;
    }
  }
}
