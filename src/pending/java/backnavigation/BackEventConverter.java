/*
 * Copies a platform BackEvent's touch position, progress and swipe edge into a NavigationEvent.
 */
package backnavigation;

import android.os.Build;
import android.window.BackEvent;

import androidx.navigationevent.NavigationEvent;

public abstract class BackEventConverter {
    public static final NavigationEvent toNavigationEvent(BackEvent backEvent) {
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        float progress = backEvent.getProgress();
        int swipeEdge = backEvent.getSwipeEdge();
        long frameTimeMillis = 0;
        // getFrameTimeMillis exists only from API 36, so older devices get a frame time of 0.
        if (Build.VERSION.SDK_INT >= 36) {
            frameTimeMillis = backEvent.getFrameTimeMillis();
        }
        return new NavigationEvent(swipeEdge, progress, touchX, touchY, frameTimeMillis);
    }
}
