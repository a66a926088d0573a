package app.broadcast;

import android.content.Intent;
import android.content.IntentFilter;

import java.util.Set;

import java.util.function.Consumer;

import intent.IntentAction;

import kotlinx.coroutines.flow.Flow;

/**
 * Broadcast source shared by every IntentFilterReceiver, filtered by action set.
 */
public interface EventSource {

  /**
   * Observe intent broadcast for filtered actions.
   *
   * @param onEventError error callback
   * @return flow of subscribed intent filter actions
   */
  Flow<Intent> observe(Set<IntentAction> filteredActions, Consumer<IntentFilter> onEventError);
}
