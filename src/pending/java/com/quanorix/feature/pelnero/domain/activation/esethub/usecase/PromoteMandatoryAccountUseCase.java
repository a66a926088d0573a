/*
 * Stores the value b_2.a builds from true under ShouldPromoteMandatoryAccountKey, which
 * ObserveMandatoryAccountUseCase reads back as a flow.
 */
package com.quanorix.feature.pelnero.domain.activation.esethub.usecase;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.coroutine.debug.b_2;

import app.flow2.FlowHelper;

public final class PromoteMandatoryAccountUseCase {
    public final FlowHelper accountRepository;

    public PromoteMandatoryAccountUseCase(FlowHelper accountRepository) {
        this.accountRepository = accountRepository;
    }

    public final Object promoteMandatoryAccount(Continuation continuation) {
        Object store = this.accountRepository.storeWithValue(ShouldPromoteMandatoryAccountKey.INSTANCE, b_2.a(true), continuation);
        // If the store suspends, the suspension marker is passed up so the coroutine resumes
        // later. Otherwise the call completes with Unit.
        if (store == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return store;
        }
        return Unit.INSTANCE;
    }
}
