package app.sessions

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An instant of time represented as epoch milliseconds.
 */
@Serializable
@SerialName("com.google.firebase.sessions.Time")
class Time private constructor(
    @SerialName("ms") private val millis: Long,
    @SerialName("us") private val micros: Long = millis * 1000,
    private val seconds: Long = millis / 1000
) {

    /**
     * Constructs a Time from the number of milliseconds since the epoch.
     *
     * @param ms Milliseconds since the epoch.
     */
    constructor(ms: Long) : this(ms, ms * 1000, ms / 1000)

    /** Returns the time as seconds since the epoch. */
    fun getSeconds() = seconds

    /** Returns the time as microseconds since the epoch. */
    fun getMicros() = micros

    /** Returns the difference between two times. */
    fun differenceFrom(time: Time): Duration =
        (millis - time.millis).toDuration(DurationUnit.MILLISECONDS)

    /**
     * Equality and hashing use millis alone, since micros and seconds derive from it: 1500 ms
     * gives 1,500,000 micros and 1 second. Division truncates toward zero, so -1500 ms gives -1
     * second.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Time) return false
        return millis == other.millis
    }

    /**
     * Hashes millis alone to stay consistent with equals.
     */
    override fun hashCode(): Int  = millis.hashCode()

    override fun toString(): String = "Time(ms=$millis)"
}
