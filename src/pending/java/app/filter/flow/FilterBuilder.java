package app.filter.flow;

import android.content.IntentFilter;

import io.reactivex.rxjava3.core.Observable;

import functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import collections2.Iterables;

import app.broadcast.EventSource;

import kotlinx.coroutines.flow.Flow;

import flowadapter.FlowAdapters;

import di10.BroadcastRegistrar;

import intent.IntentAction;

public final class FilterBuilder {
  public final EventSource provideBuilder(final BroadcastRegistrar broadcasts) {
    return new EventSource() {
      @Override
      public Flow build(final Set filter, final Consumer<IntentFilter> accept) {
        return buildFilterFlow(broadcasts, filter, accept);
      }
    };
  }

  public static Flow buildFilterFlow(BroadcastRegistrar broadcasts, Set filter,
      Consumer<IntentFilter> accept) {
    // The list is presized from the set, or to 10 when sizeOr gives no size. Its contents are
    // unaffected.
    Collection<String> actions = new ArrayList<String>(Iterables.sizeOr(filter, 10));
    // Every element must be an IntentAction or the cast fails here. An empty set registers no
    // actions.
    for (IntentAction value : (Iterable<IntentAction>) filter) {
      actions.add(value.getValue());
    }
    // Each IntentFilter the registrar emits is passed on to accept.
    Observable<IntentFilter> observable = broadcasts.register(actions, filter1 -> acceptFilter(accept, filter1));
    return FlowAdapters.toFlow(observable);
  }

  public static final void acceptFilter(Consumer<IntentFilter> accept, IntentFilter intentFilter) {
    accept.accept(intentFilter);
  }
}
