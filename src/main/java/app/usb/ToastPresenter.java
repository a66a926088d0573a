package app.usb;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import javax.inject.Inject;

import com.quanorix.framework.android.IAndroidApi;
import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Presents {@link Toast} message for user.
 */

public class ToastPresenter implements IAndroidApi {

    /**
     * Hilt supplies the application context through the qualifier, so no Activity is held here.
     */
    @NonNull
    public Context context;

    /**
     * Constructor.
     *
     * @param context application context
     */
    @Inject
    public ToastPresenter(@ApplicationContext @NonNull Context context) {
        this.context = context;
    }

    /**
     * Shows Toast message with requested resId.
     *
     * @param resId id of the resource location of text to show
     */
    public void showMessage(@StringRes int resId) {
        // Both overloads use LENGTH_LONG. A Toast must be made on a thread with a Looper, normally
        // the main thread.
        Toast stringToast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
        stringToast.show();
    }

    /**
     * Displays feedback as a Toast.
     *
     * @param text the text to show
     */
    public void showMessage(@NonNull String text) {
        Toast stringToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        stringToast.show();
    }
}
