package com.quanorix.framework.taskworker;

/**
 * Moves PENDING → RUNNING → FINISHED or FINISHED_WITH_ERROR; nextRetry sets it back to PENDING.
 */
public enum TaskState
{
    /**
     * Task ready for execution/in a queue
     */
    PENDING,
    /**
     * Task started
     */
    RUNNING,
    /**
     * Task finished without any error
     */
    FINISHED,
    /**
     * Task finished with error (exception or explicitly marked)
     */
    FINISHED_WITH_ERROR
}
