/*
 * Interface whose default methods supply delay and sampling values without using their arguments.
 * delay and delayRange forward to static helpers that build their result only from
 * Velocity.Companion.a(). sampleRate and sampleCount both return o4.e_2.b.c().
 */
package app.flow;

import androidx.compose.ui.unit.Velocity;

public interface Delayable {

    /**
     * The Delayable, the delay and the continuation are all ignored, so every implementation that
     * keeps this default returns the same kind of value.
     */
    static Object defaultDelay(Delayable delayable, long delayMs, kotlin.coroutines.Continuation continuation) {
        return Velocity.b(Velocity.Companion.a());
    }

    static Object defaultDelayRange(Delayable delayable, long sampleCount, long sampleRate, kotlin.coroutines.Continuation continuation) {
        return Velocity.b(Velocity.Companion.a());
    }

    default long sampleRate(long precisionMs, long delayMs, int sampleCount) {
        return o4.e_2.b.c();
    }

    default long sampleCount(long timeToAdvanceMs, int sampleRate) {
        return o4.e_2.b.c();
    }

    default Object delay(long delayMs, kotlin.coroutines.Continuation continuation) {
        return defaultDelay(this, delayMs, continuation);
    }

    default Object delayRange(long sampleCount, long sampleRate, kotlin.coroutines.Continuation continuation) {
        return defaultDelayRange(this, sampleCount, sampleRate, continuation);
    }
}
