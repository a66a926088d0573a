package app.blocking

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch

/**
 * Runs the block to completion even if the calling thread is interrupted while it waits.
 */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
public fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T {
  // Clear a pending interrupt before blocking; it is restored once the block has finished.
  var interrupted = Thread.interrupted()
  return try {
    kotlinx.coroutines.runBlocking outer@{
    val dispatcher = coroutineContext[ContinuationInterceptor]!!
    val result = CompletableDeferred<T>()
    // UNDISPATCHED runs the block on this thread until its first suspension. As a GlobalScope job,
    // it is not a child of the outer scope.
    GlobalScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
      // A thrown exception is stored in the result and is thrown again by await or getCompleted.
      result.completeWith(runCatching { block() })
    }
    // An interrupt only ends the current wait; wait again until the block has finished.
    while (!result.isCompleted) {
      try {
        // Waits on the outer dispatcher, so the launched block keeps running on this thread while
        // waiting.
        return@outer kotlinx.coroutines.runBlocking(dispatcher) { result.await() }
      } catch (e: InterruptedException) {
        interrupted = true
      }
    }
    // Reached when the block finished before the loop, for example if it never suspended.
    result.getCompleted()
  }
  } finally {
    if (interrupted) Thread.currentThread().interrupt()
  }
}
