package app.broadcast;

import java.util.Set;

import callback.Consumer;

import intent.IntentAction;

import app.flow4.g_2;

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
  g_2 observe(Set<IntentAction> filteredActions, Consumer onEventError);
}
