/*
 * A base view model that keeps the ViewModelSource given at construction and exposes it to
 * subclasses through getSource.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;

import source.ViewModelSource;

public abstract class BaseViewModel extends ViewModel {
    public final ViewModelSource source;

    public BaseViewModel(ViewModelSource source) {
        this.source = source;
    }

    public ViewModelSource getSource() {
        return source;
    }
}
