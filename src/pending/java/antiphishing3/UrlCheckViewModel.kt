package antiphishing3

import androidx.lifecycle.ViewModel
import app.antiphishing2.AntiphishingController
import antiphishing2.MessageKey
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UrlCheckViewModel @Inject constructor(
    private val blockingManager: AntiphishingController,
) : ViewModel() {

    /**
     * Returns true if the given [url] starts with the local base URL and contains the pattern of any [MessageKey]
     */
    fun isRecognizedUrl(url: String): Boolean {
        if (url.startsWith("http://" + blockingManager.getLocalBaseUrl())) {
            for (messageKey in MessageKey.values()) {
                // This is a plain substring test, and the first matching key returns true.
                if (url.contains(messageKey.pattern())) {
                    return true
                }
            }
        }
        return false
    }
}
