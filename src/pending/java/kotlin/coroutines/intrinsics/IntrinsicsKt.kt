/*
 * Exposes coroutine intrinsics as thin top-level wrappers, each forwarding its receiver and
 * arguments unchanged to CoroutineIntrinsicsImpl, or to CoroutineIntrinsicsBase for the suspension
 * marker.
 */
package kotlin.coroutines.intrinsics

import unnamed.CoroutineIntrinsicsBase
import unnamed.CoroutineIntrinsicsImpl
import unnamed.cj2

/**
 * Has no backing field, so the getter reads CoroutineIntrinsicsBase on every access.
 */
public val COROUTINE_SUSPENDED: Any
    get() = CoroutineIntrinsicsBase.COROUTINE_SUSPENDED

public fun <T> cj2<T>.intercepted(): cj2<T> =
    CoroutineIntrinsicsImpl.intercepted(this)

public fun <R, P, T> (suspend R.(P) -> T).wrapWithContinuationImpl(receiver: R, param: P, completion: cj2<T>): Any? =
    CoroutineIntrinsicsImpl.wrapWithContinuationImpl(this, receiver, param, completion)

public fun <T> (suspend () -> T).createCoroutineUnintercepted(completion: cj2<T>): cj2<Unit> =
    CoroutineIntrinsicsImpl.createCoroutineUnintercepted(this, completion)

public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(receiver: R, completion: cj2<T>): cj2<Unit> =
    CoroutineIntrinsicsImpl.createCoroutineUnintercepted(this, receiver, completion)
