/*
 * Sets a swipe-dismiss behavior to swipe only from start to end, fading the view between 0.1 and
 * 0.6 of the view's width.
 */
package app.swipe;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissSetup {

    public SwipeDismissSetup( SwipeDismissBehavior<?> swipe) {

        // Configure swipe-dismiss
        swipe.setStartAlphaSwipeDistance( 0.1f );

        swipe.setEndAlphaSwipeDistance( 0.6f );

        swipe.setSwipeDirection( SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END );
    }
}
