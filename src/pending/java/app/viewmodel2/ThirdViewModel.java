package app.viewmodel2;

import androidx.lifecycle.l0_2;

import dagger.hilt.android.lifecycle.HiltViewModel;

import source.ThirdSource;

@HiltViewModel
public class ThirdViewModel extends BaseViewModel {
    public final l0_2 events = new l0_2();

    public ThirdViewModel(ThirdSource source) {
        super(source);
    }
}
