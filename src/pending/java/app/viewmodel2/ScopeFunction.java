/*
 * The switchMap function for ScopedViewModel. For each new event value it checks the argument,
 * then builds a fresh state LiveData from the held view model, passing null as the effect.
 */
package app.viewmodel2;

import kotlin.jvm.functions.Function1;

import util.ArgumentCheck;

public final class ScopeFunction implements Function1 {
    public final ScopedViewModel viewModel;

    public ScopeFunction(ScopedViewModel scopedViewModel) {
        this.viewModel = scopedViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        final ScopedViewModel scopedViewModel = this.viewModel;
        ArgumentCheck.check(obj);
        return ScopedViewModel.createStateOf(scopedViewModel, null);
    }
}
