package com.quanorix.framework.taskworker;

/**
 * Marker interface implemented by {@link QueueableTask}, that marks a task as queueable.
 */
public interface IQueueableTask
{
}
