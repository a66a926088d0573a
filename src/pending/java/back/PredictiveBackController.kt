/*
 * Turns predictive back gestures into a Flow handed to progressCollector in a coroutine on scope.
 * A start opens a buffered channel, progress events feed it, and a press closes it to complete the
 * flow, opening one first if needed; cancelBackProgress drops channel and job.
 */
package back

import androidx.activity.BackEventCompat
import callback.BackCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

internal class PredictiveBackController(private val scope: CoroutineScope, owner: BackOwner) : BackCallback(owner) {
  var progressCollector: suspend (Flow<BackEventCompat>) -> Unit = {}

  private var channel: Channel<BackEventCompat>? = null
  private var job: Job? = null
  private var restartPending = false

  override fun cancelBackProgress() {
    channel?.cancel(CancellationException("onBack cancelled"))
    job?.cancel()
    channel = null
    job = null
    restartPending = false
  }

  override fun handleOnBackPressed() {
    // Drops a channel not opened by a start, so the press runs a fresh collection.
    if (channel != null && !restartPending) cancelBackProgress()
    if (channel == null) {
      restartPending = false
      startCollecting()
    }

    // Closing ends the flow normally rather than cancelling it.
    channel?.close()
    restartPending = false
  }

  override fun handleOnBackProgressed(backEvent: BackEventCompat) {
    channel?.trySend(backEvent)
  }

  override fun handleOnBackStarted(backEvent: BackEventCompat) {
    cancelBackProgress()
    if (isEnabled) {
      restartPending = true
      startCollecting()
    }
  }

  override var isEnabled: Boolean
    get() = super.isEnabled
    set(enabled) {
      if (!enabled && super.isEnabled) {
        // Only a finished job is torn down; a running gesture continues.
        if (job?.isActive == false) cancelBackProgress()
      }

      super.isEnabled = enabled
    }

  private fun startCollecting() {
    channel = Channel(
      capacity = Channel.BUFFERED,
      onBufferOverflow = BufferOverflow.SUSPEND
    )
    job = scope.launch {
      if (!isEnabled) return@launch

      var completed = false
      val flow = channel!!.consumeAsFlow().onCompletion { completed = true }
      progressCollector(flow)
      // Returning before the flow completes is treated as misuse and throws.
      if (!completed) error("You must collect the progress flow")
    }
  }
}
