package com.quanorix.framework.taskworker;

/**
 * Marker interface that marks a task as idle.
 */
public interface IIdleTask
{
}
