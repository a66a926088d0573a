package app.accessibility2;

import android.view.accessibility.AccessibilityEvent;

import java.util.Collection;

/**
 * getEventTypes is a bit mask; a null package collection means all packages.
 */
public interface NodeEventListener {

    void onAccessibilityEvent(AccessibilityEvent accEvent);

    int getEventTypes();

    long getTimeoutMillis();

    Collection<String> getPackageNames();
}
