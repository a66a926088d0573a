package app.pipeline2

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
        // An empty item list lets the run finish. Otherwise the first item ends the run.
        for (item in this.items) {
            // Any item aborts the run.
            item!!
            throw NullPointerException()
        }
        val steps: MutableList<Any?> = ArrayList()
        for (step in matching) {
        }
        for (step in steps) {
            step!!
            throw NullPointerException()
        }
    }

}
