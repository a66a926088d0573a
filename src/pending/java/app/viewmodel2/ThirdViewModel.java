/*
 * Marked as a Hilt view model, it hands its ThirdSource to BaseViewModel and exposes a public
 * events MutableLiveData.
 */
package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import source.ThirdSource;

@HiltViewModel
public class ThirdViewModel extends BaseViewModel {
    public final MutableLiveData events = new MutableLiveData();

    public ThirdViewModel(ThirdSource source) {
        super(source);
    }
}
