/*
 * Forwards content change notifications to a ChangeListener together with a fixed token, so one
 * listener can tell several observers apart.
 */
package device2;

import android.database.ContentObserver;
import android.os.Handler;

import events.ChangeListener;

public class ContentChangeObserver extends ContentObserver {
    public final ChangeListener listener;
    public final Object token;

    public ContentChangeObserver(ChangeListener listener, Object token, Handler handler) {
        super(handler);
        this.listener = listener;
        this.token = token;
    }

    /**
     * Without a token, the listener receives null on every change.
     */
    public ContentChangeObserver(ChangeListener listener, Handler handler) {
        this(listener, null, handler);
    }

    @Override // android.database.ContentObserver
    public boolean deliverSelfNotifications() {
        return false;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean z) {
        // Runs on the handler's thread when a handler was given; the listener is called before the
        // base class handles the change.
        this.listener.onChanged(this.token);
        super.onChange(z);
    }
}
