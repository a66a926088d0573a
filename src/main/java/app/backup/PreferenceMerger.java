/*
 * Merges two preference snapshots, with the result returned through a Continuation as a suspending
 * call.
 */
package app.backup;

import kotlin.coroutines.Continuation;

public interface PreferenceMerger {
    Object merge(PreferenceSnapshot preferenceSnapshot, PreferenceSnapshot preferenceSnapshot2, Continuation continuation);
}
