package app.pipeline2

import errors.ErrorReporter
import request.PipelineRequest

class Pipeline(private val stepRunner: StepProvider,
               private val items: List<*>) {

    /**
     * Runs the pipeline for the specified request.
     *
     * @param request the request object.
     * @param input the input handed to the request's policy.
     */
    suspend fun runSteps(request: PipelineRequest, input: Any?) {
        val policy = stepRunner.forRequest(request)
        // The policy handles the input before items are checked, so it has already run even when
        // the run then throws.
        policy.handle(input)
        val matching: MutableList<Any?> = ArrayList()
        // An empty item list lets the run finish. Otherwise only the first item is reported,
        // because the throw ends the run.
        for (item in this.items) {
            // Any item aborts the run.
            ErrorReporter.report(item)
            throw NullPointerException()
        }
        val steps: MutableList<Any?> = ArrayList()
        for (step in matching) {
        }
        for (step in steps) {
            ErrorReporter.report(step)
            throw NullPointerException()
        }
    }

}
