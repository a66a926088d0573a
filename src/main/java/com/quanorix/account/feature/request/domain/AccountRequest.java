package com.quanorix.account.feature.request.domain;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.Objects;

import com.quanorix.commoncore.core.ecp.EcpRequestBase;

/**
 * Base class for all requests.
 *
 * @param requestId Id of the request
 * @param requestType Type of the request
 * @param cancellable whether the request is cancellable
 */
public abstract class AccountRequest
{
    public final int requestId;
    public final EcpRequestBase.RequestRetryOption requestType;
    public final boolean cancellable;

    public AccountRequest(int requestId, EcpRequestBase.RequestRetryOption requestType, boolean cancellable)
    {
        this.requestId = requestId;
        // requestType must be non-null; requestId is stored as given.
        this.requestType = Objects.requireNonNull(requestType);
        this.cancellable = cancellable;
    }

    /**
     * Checks/prepares request.
     */
    @WorkerThread
    public abstract boolean prepare();

    /**
     * Executes the request.
     */
    @WorkerThread
    public abstract void execute();

    /**
     * other is marked nullable, so implementations must accept null.
     */
    public abstract boolean canMerge(@Nullable AccountRequest other);

    public abstract boolean conflictsWith(AccountRequest other);

    public abstract boolean isReady();

    public final boolean isCancellable()
    {
        return cancellable;
    }

    public final int getRequestId()
    {
        return requestId;
    }

    public final EcpRequestBase.RequestRetryOption getRequestType()
    {
        return requestType;
    }

    public static void run(AccountRequest request)
    {
        // prepare always runs before execute, both on the calling thread.
        request.prepare();
        request.execute();
    }

    public final io.reactivex.rxjava3.core.Completable asCompletable()
    {
        // Nothing runs here; run(this) is only captured in the lambda passed to Completable.fromAction.
        return io.reactivex.rxjava3.core.Completable.fromAction(() -> AccountRequest.run(this));
    }
}
