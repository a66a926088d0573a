package com.quanorix.commoncore.androidapi;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Observer that ignores notifications for changes it caused itself.
 */
public class BaseContentObserver extends ContentObserver {

    public BaseContentObserver(Handler handler) {
        super(handler);
    }

    @Override
    public boolean deliverSelfNotifications() {
        return false;
    }
}
