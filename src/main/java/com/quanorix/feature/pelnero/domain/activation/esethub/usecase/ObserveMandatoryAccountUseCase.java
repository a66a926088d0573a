/*
 * Exposes as a flow the value stored under ShouldPromoteMandatoryAccountKey, the same key that
 * PromoteMandatoryAccountUseCase writes to.
 */
package com.quanorix.feature.pelnero.domain.activation.esethub.usecase;

import kotlinx.coroutines.flow.Flow;

import app.flow2.FlowHelper;

public final class ObserveMandatoryAccountUseCase {
    public final FlowHelper accountRepository;

    public ObserveMandatoryAccountUseCase(FlowHelper accountRepository) {
        this.accountRepository = accountRepository;
    }

    public final Flow observeShouldPromote() {
        return this.accountRepository.observeItems(ShouldPromoteMandatoryAccountKey.INSTANCE);
    }
}
