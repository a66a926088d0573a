/*
 * Marked as a Hilt view model, it passes its SecondSource to BaseViewModel and exposes a public
 * MutableLiveData named events.
 */
package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import dagger.hilt.android.lifecycle.HiltViewModel;

import source.SecondSource;

@HiltViewModel
public class SecondViewModel extends BaseViewModel {
    public final MutableLiveData events = new MutableLiveData();

    public SecondViewModel(SecondSource source) {
        super(source);
    }
}
