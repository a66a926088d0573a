/*
 * Three creators in Kotlin coroutine form: each takes a Continuation and hands back its result as
 * an Object.
 */
package app.heartbeat;

import kotlin.coroutines.Continuation;

public interface KeyedSource {
    Object createPrimary(Continuation continuation);

    Object createSecondary(Continuation continuation);

    Object createTertiary(Continuation continuation);
}
