/*
 * Handler bound to the given looper that also records the process's main looper at construction,
 * whichever looper it was given.
 */
package support;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {

    public final Looper mainLooper;

    public LooperHandler(Looper looper) {
        super(looper);

        this.mainLooper = Looper.getMainLooper();
    }

    public LooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);

        this.mainLooper = Looper.getMainLooper();
    }
}
