/*
 * Holds a fixed set of package broadcast actions and checks a requested action set against it, so
 * package receivers can refuse any action outside that set.
 */
package app.broadcast;

import java.util.Set;

import intent.IntentAction;

import kotlin.collections.SetsKt;

public abstract class PackageActions {
  public static final Set<IntentAction> PACKAGE_ACTIONS = SetsKt.setOf(new IntentAction[]{
          IntentAction.of("android.intent.action.PACKAGE_ADDED"),
          IntentAction.of("android.intent.action.PACKAGE_REMOVED"),
          IntentAction.of("android.intent.action.PACKAGE_FULLY_REMOVED"),
          IntentAction.of("android.intent.action.PACKAGE_CHANGED"),
          IntentAction.of("android.intent.action.PACKAGE_REPLACED"),
          IntentAction.of("android.intent.action.PACKAGE_RESTARTED"),
          IntentAction.of("android.intent.action.PACKAGE_DATA_CLEARED")});

	public static boolean isSupportedActions(Set<IntentAction> actions) {
		return areAllSupported(actions);
	}

	/**
	 * Each action is rebuilt from its string value before the lookup, so the match depends on the
	 * value, not the instance. An empty set returns true.
	 */
	public static boolean areAllSupported(Set<IntentAction> actions) {
		for (var action : actions) {
			if (!PACKAGE_ACTIONS.contains(IntentAction.of(action.getValue()))) {
				return false;
			}
		}
		return true;
	}
}
