package app.viewmodel2;

import androidx.lifecycle.l0_2;

import dagger.hilt.android.lifecycle.HiltViewModel;

import source.SecondSource;

@HiltViewModel
public class SecondViewModel extends BaseViewModel {
    public final l0_2 events = new l0_2();

    public SecondViewModel(SecondSource source) {
        super(source);
    }
}
