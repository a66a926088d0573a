package app.viewmodel2;

import functions.ExtraParams;

import util.ArgumentCheck;

public final class ScopeFunction implements ExtraParams {
    public final ScopedViewModel viewModel;

    public ScopeFunction(ScopedViewModel scopedViewModel) {
        this.viewModel = scopedViewModel;
    }

    /**
     * Checks the argument, which is otherwise unused, then builds a new state with no effect from
     * the held view model.
     */
    @Override
    public final Object invoke(Object obj) {
        final ScopedViewModel scopedViewModel = this.viewModel;
        ArgumentCheck.check(obj);
        return ScopedViewModel.createStateOf(scopedViewModel, null);
    }
}
