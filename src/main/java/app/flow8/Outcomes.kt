/*
 * Wraps a suspending block, returning Success on completion or Failure holding any thrown
 * OperationException.
 */
package app.flow8

object Outcomes {
    suspend fun collectSafely(block: suspend () -> Unit): Outcome {
        return try {
            block()
            Outcome.Success
        } catch (ex: OperationException) {
            Outcome.Failure(ex)
        }
    }
}
