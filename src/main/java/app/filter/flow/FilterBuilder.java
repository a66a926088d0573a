/*
 * Adapts a source that takes plain action strings and emits an Rx Observable into an EventSource
 * that takes IntentAction sets and returns a Kotlin Flow. provideBuilder wraps the given source in
 * an anonymous EventSource whose observe delegates to buildFilterFlow. buildFilterFlow maps each
 * action to its string value and subscribes through the source. It then converts the resulting
 * Observable with asFlow.
 */
package app.filter.flow;

import android.content.IntentFilter;

import io.reactivex.rxjava3.core.Observable;

import java.util.function.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import app.broadcast.EventSource;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.rx3.RxConvertKt;

import intent.IntentAction;

public final class FilterBuilder {
  public final EventSource provideBuilder(final app.di10.EventSource broadcasts) {
    return new EventSource() {
      @Override
      public Flow observe(final Set<IntentAction> filter, final Consumer<IntentFilter> accept) {
        return buildFilterFlow(broadcasts, filter, accept);
      }
    };
  }

  public static Flow buildFilterFlow(app.di10.EventSource broadcasts, Set filter,
      Consumer<IntentFilter> accept) {
    // The list is presized from the set's size; an empty set gives an empty action list, which is
    // still passed on.
    Collection<String> actions = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(filter, 10));
    for (IntentAction value : (Iterable<IntentAction>) filter) {
      actions.add(value.getValue());
    }
    // Each IntentFilter the source hands to its callback is forwarded to the caller's accept
    // consumer.
    Observable<IntentFilter> observable = broadcasts.observe(actions, filter1 -> acceptFilter(accept, (IntentFilter) filter1));
    return RxConvertKt.asFlow(observable);
  }

  public static final void acceptFilter(Consumer<IntentFilter> accept, IntentFilter intentFilter) {
    accept.accept(intentFilter);
  }
}
