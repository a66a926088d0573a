package app.flow8

/**
 * Returning this lets transform and collect chain; neither block can change the outcome.
 */
sealed interface Outcome {
    data object Success : Outcome
    data class Failure(val ex: OperationException) : Outcome

    // Runs the block with the failure's exception; a success is passed through untouched.
    suspend fun transform(block: suspend (OperationException) -> Unit): Outcome {
        if (this is Failure) {
            block(this.ex)
        }
        return this
    }

    // Runs the block only on success and returns this outcome either way.
    suspend fun collect(collector: suspend () -> Unit): Outcome {
        if (this is Success) {
            collector()
        }
        return this
    }
}
