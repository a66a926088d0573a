/*
 * Thread-safe priority queue of run params; a lower priority value is taken first, and equal
 * priorities leave in the order they were added.
 */
package com.quanorix.framework.taskworker;

import com.quanorix.logger.Logger;

import java.util.PriorityQueue;

public class TaskParamsQueue
{
    public PriorityQueue<TaskParams> m_runParamsQueue;
    public int m_sequenceId;

    public TaskParamsQueue()
    {
        m_runParamsQueue = new PriorityQueue<>(10, (a, b) -> {
            int compare = Integer.compare(a.getPriority(), b.getPriority());
            return (compare == 0) ? Integer.compare(a.getSequenceId(), b.getSequenceId()) : compare;
        });
    }

    public synchronized void add(TaskParams params)
    {
        // Numbering restarts once the queue drains, so sequence ids only order params queued
        // together.
        if (m_runParamsQueue.isEmpty())
        {
            m_sequenceId = 0;
        }

        // A duplicate is only logged and left where it is.
        if (m_runParamsQueue.contains(params))
        {
            Logger.error(getClass(), "");
            return;
        }

        // E.g. two params of priority 5 get ids 1 and 2, and the one with id 1 is polled first.
        params.setSequenceId(++m_sequenceId);
        m_runParamsQueue.add(params);
    }

    public synchronized TaskParams getNextParams()
    {
        return m_runParamsQueue.poll();
    }

    public synchronized int size()
    {
        return m_runParamsQueue.size();
    }
}
