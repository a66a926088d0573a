/*
 * A view model whose state LiveData follows the events LiveData. Each value set on events makes
 * switchMap call ScopeFunction, which builds a new state LiveData from this model's source. Each
 * LiveData built by buildState holds a Releasable that starts empty and is released in m.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import disposal.Releasable;

import effect.BaseEffect;

import source.ScopedSource;
import source.ViewModelSource;

@HiltViewModel
public class ScopedViewModel extends BaseViewModel {
    public final MutableLiveData events = new MutableLiveData();
    public final LiveData state;

    public ScopedViewModel(ScopedSource source) {
        super(source);

        // switchMap produces values only while state has active observers, and each new event
        // replaces the inner LiveData that state mirrors.
        this.state = Transformations.switchMap(events, new ScopeFunction(this));
    }

    public final LiveData createState(ViewModelEffect viewModelEffect) {
        // Uses the source given at construction; ScopeFunction reaches this method through the
        // static createStateOf.
        return buildState(getSource(), viewModelEffect);
    }

    public static LiveData createStateOf(
            ScopedViewModel scopedViewModel, ViewModelEffect viewModelEffect) {
        return scopedViewModel.createState(viewModelEffect);
    }

    public final LiveData buildState(ViewModelSource scope, ViewModelEffect viewModelEffect) {
        return new LiveData() {

            // Starting from Releasable.empty means release in m has an object to call even when
            // nothing was added.
            public Releasable disposables = Releasable.empty();

            @Override
            public void l() {
                super.l();
                throw null;
            }

            @Override
            public void m() {
                super.m();
                disposables.release();
            }
        };
    }

    public static abstract class ViewModelEffect extends BaseEffect {

    }
}
