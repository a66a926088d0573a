/*
 * Gives position and velocity of a decaying fling at an elapsed time.
 */
package app.scroll;

public interface FlingDecay {
    long position(long initialAmplitude, int elapsedTime);

    long velocity(long initialAmplitude, int elapsedTime);
}
