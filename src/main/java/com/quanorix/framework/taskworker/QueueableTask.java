/*
 * Runs one queued Operation per run: doWork calls its action on the worker thread and stores the
 * Operation itself as the run's result, so the message TaskRunner posts after the run carries the
 * Operation back. The listener built in the constructor is reached on the UI thread through
 * handleMessage. It turns message -3 into the success and finished callbacks, and -4 into the
 * error and finished callbacks, then clears the Operation. An action that throws, or that calls
 * markAsFailed on its Operation, makes the run fail.
 */
package com.quanorix.framework.taskworker;

import com.quanorix.framework.entities.Action;
import com.quanorix.framework.entities.ParametrizedAction;
import com.quanorix.logger.Logger;

import java.util.concurrent.Callable;

public class QueueableTask extends TaskBase implements IQueueableTask
{
    /**
     * Holds one unit of work and its callbacks; the setters return this so they can be chained
     * before the Operation is queued as run params.
     */
    public static class Operation<T>
    {
        public T m_result;
        public Callable<T> m_action;
        public ParametrizedAction<T> m_onSuccessCallback;
        public Action m_onErrorCallback;
        public Action m_onFinishedCallback;
        public boolean m_taskFailed = false;

        public Operation()
        {
        }

        public Operation<T> setAction(Callable<T> action)
        {
            m_action = action;
            return this;
        }

        /**
         * Wraps the Runnable in a Callable that returns null, so onSuccess receives null as its
         * result.
         */
        public Operation<T> setAction(final Runnable runnable)
        {
            setAction(() -> {
                runnable.run();

                return null;
            });
            return this;
        }

        /**
         * @deprecated Use setOnSuccess and setOnError
         */
        @Deprecated
        public void setListener(final OperationListener<T> listener)
        {
            m_onSuccessCallback = listener::onSuccess;
            m_onErrorCallback = listener::onError;
        }

        public Operation<T> setOnSuccess(ParametrizedAction<T> onSuccessCallback)
        {
            m_onSuccessCallback = onSuccessCallback;
            return this;
        }

        public Operation<T> setOnError(Action onErrorCallback)
        {
            m_onErrorCallback = onErrorCallback;
            return this;
        }

        public Operation<T> setOnFinished(Action onFinishedCallback)
        {
            m_onFinishedCallback = onFinishedCallback;
            return this;
        }

        /**
         * Runs on the worker thread; any Throwable from the action goes to doWork's catch.
         */
        public T performOperation() throws Throwable
        {
            return m_action.call();
        }

        public void setResult(T result)
        {
            m_result = result;
        }

        public T getResult()
        {
            return m_result;
        }

        /**
         * Called by the listener after the callbacks have run, so the Operation no longer holds
         * them.
         */
        public final void clear()
        {
            m_result = null;
            m_action = null;
            m_onSuccessCallback = null;
            m_onErrorCallback = null;
            m_onFinishedCallback = null;
        }

        /**
         * Lets the action report failure without throwing; doWork then leaves the result unset and
         * marks the run failed, so TaskRunner treats the run as an error.
         */
        public void markAsFailed()
        {
            m_taskFailed = true;
        }

        public final Action getOnErrorCallback()
        {
            return m_onErrorCallback;
        }

        public final Action getOnFinishedCallback()
        {
            return m_onFinishedCallback;
        }

        public final ParametrizedAction<T> getOnSuccessCallback()
        {
            return m_onSuccessCallback;
        }
    }

    @Deprecated
    public static class OperationListener<T>
    {
        public void onSuccess(T result)
        {
            throw null;
        }

        public void onError()
        {
        }
    }

    public TaskBase.MessageListener m_messageListener;
    public String m_uniqueDebugTag;

    public QueueableTask(String uniqueDebugTag)
    {
        m_uniqueDebugTag = uniqueDebugTag;
        // Messages other than -3 and -4, such as -2 for a run that will be retried, are ignored,
        // so callbacks fire only on the final outcome.
        MessageListener listener = (msg, obj) -> {
            @SuppressWarnings("unchecked")
            Operation<Object> operation = (Operation<Object>) obj;
            switch (msg)
            {
                // task finished successfully
                case -3:
                    invokeOnSuccess(operation);
                    invokeOnFinished(operation);
                    operation.clear();
                    break;

                // task finished with error
                case -4:
                    invokeOnError(operation);
                    invokeOnFinished(operation);
                    operation.clear();
                    break;
            }
        };
        m_messageListener = listener;
        setOnMessageListener(listener);
    }

    public QueueableTask(Class taskClass)
    {
        this(taskClass.getSimpleName());
    }

    public QueueableTask(String uniqueDebugTag, boolean warningQueueSizeEnabled)
    {
        this(uniqueDebugTag);
        setWarningQueueSizeEnabled(warningQueueSizeEnabled);
    }

    public final void invokeOnSuccess(Operation<Object> operation)
    {
        if (operation.getOnSuccessCallback() != null)
        {
            operation.getOnSuccessCallback().performAction(operation.getResult());
        }
    }

    public final void invokeOnError(Operation<Object> operation)
    {
        if (operation.getOnErrorCallback() != null)
        {
            operation.getOnErrorCallback().performAction();
        }
    }

    public final void invokeOnFinished(Operation<Object> operation)
    {
        if (operation.getOnFinishedCallback() != null)
        {
            operation.getOnFinishedCallback().performAction();
        }
    }

    @Override
    public void doWork(Object params)
    {
        @SuppressWarnings("unchecked")
        Operation<Object> operation = (Operation<Object>) params;
        // Stored before the action runs because TaskRunner cleared the result at run start and
        // sends it with both the success and the error message; the listener needs the Operation
        // in either case, even when the action throws.
        setResult(operation);

        Object result = null;
        try
        {
            result = operation.performOperation();
            if (!operation.m_taskFailed)
            {
                // Only the Operation's own result is set here; the run's result stays the
                // Operation.
                operation.setResult(result);
            } else
            {
                markRunAsFailed();
            }
        } catch (Throwable e)
        {
            // The throwable is caught here, so TaskRunner sees no exception and learns of the
            // failure only from the run's failed flag.
            markRunAsFailed();
            Logger.error(QueueableTask.class, e);
        }
    }

    @Override
    public String getName()
    {
        return m_uniqueDebugTag;
    }
}
