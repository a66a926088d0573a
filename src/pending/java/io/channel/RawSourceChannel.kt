/*
 * Exposes a ByteInput as a ByteReadChannel by pulling its data into an in-memory ByteArrayBuilder
 * on demand. awaitContent fills that buffer, running in channelScope, and readers consume
 * readBuffer directly. closeCause is set when the source is exhausted or on cancel.
 * isClosedForRead turns true only once closeCause is set and the buffer is drained.
 */
package io.channel

import app.checks.ByteArrayBuilder
import app.checks.ByteInput
import app.checks.ByteSource
import app.data2.bufferSize
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.n_2
import java.io.EOFException
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

@OptIn(InternalAPI::class)
class RawSourceChannel(
    private val entry: ByteInput,
    private val parentScope: CoroutineContext,
) : ByteReadChannel {
    /**
     * Child of the parent context's Job, if there is one, so cancelling the parent also cancels
     * this channel's work.
     */
    val job: CompletableJob = Job(parentScope[Job])
    val channelScope: CoroutineContext = parentScope + job + CoroutineName("RawSourceChannel")
    private val buffer: ByteArrayBuilder = ByteArrayBuilder()
    private var closeCause: n_2? = null

    override fun cancel(cause: Throwable?) {
        // A repeated cancel, or a cancel after the source ended, is ignored.
        if (closeCause != null) return
        if (cause != null) {
            job.cancel(
                cause = CancellationException(
                    cause.message ?: "Channel was cancelled", cause
                )
            )
        } else {
            job.cancel(cause = CancellationException("Channel was cancelled"))
        }
        entry.close()
        closeCause = n_2(
            cause = IOException(
                cause?.message ?: "Channel was cancelled",
                cause
            )
        )
    }

    override val closedCause: Throwable? get() = closeCause?.c()

    // Reads from the source until at least [min] bytes are buffered or the source is exhausted.
    override suspend fun awaitContent(min: Int): Boolean {
        if (closeCause != null) return true
        withContext(context = channelScope) {
            var count = 0L
            while (buffer.bufferSize() < min && count >= 0) {
                // count is reset to -1 before each read, so an EOFException leaves -1. That ends
                // the loop and marks end of source.
                count = -1
                try {
                    count = entry.readTo(buffer, Long.MAX_VALUE)
                } catch (_: EOFException) {
                }
            }
            // Reached only when the source reported its end. closeCause then carries a null cause,
            // which separates a normal end from a cancel.
            if (count == -1L) {
                entry.close()
                job.complete()
                closeCause = n_2(cause = null)
            }
        }
        // False means the source ended before min bytes arrived. After closing, the early return
        // gives true even when the buffer is empty.
        return buffer.bufferSize() >= min
    }

    override val readBuffer: ByteSource get() = buffer

    /**
     * Buffered bytes stay readable after close; the channel reports closed only once they are
     * consumed.
     */
    override val isClosedForRead: Boolean get() = closeCause != null && buffer.isEmpty()
}
