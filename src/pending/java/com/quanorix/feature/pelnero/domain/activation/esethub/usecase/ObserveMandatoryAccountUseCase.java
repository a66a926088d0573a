package com.quanorix.feature.pelnero.domain.activation.esethub.usecase;

import app.flow4.g_2;

import app.flow2.FlowHelper;

public final class ObserveMandatoryAccountUseCase {
    public final FlowHelper accountRepository;

    public ObserveMandatoryAccountUseCase(FlowHelper accountRepository) {
        this.accountRepository = accountRepository;
    }

    /**
     * Observes the ShouldPromoteMandatoryAccountKey entry that PromoteMandatoryAccountUseCase sets
     * to true.
     */
    public final g_2 observeShouldPromote() {
        return this.accountRepository.observeItems(ShouldPromoteMandatoryAccountKey.INSTANCE);
    }
}
