/*
 * Slides a view across the full screen width in an endless, restarting loop, mirrored for
 * right-to-left languages; the one-argument overload uses a 2200 ms pass.
 */
package com.quanorix.commontools.common;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.quanorix.commongui.gui.helpers.RTLHelper;

/**
 * Common animation methods
 */
public class AnimationUtils {
    /**
     * Start 'loading' animation with default duration
     */
    public static void loading(View view) {
        loading(view, 2200);
    }

    /**
     * Start 'loading' animation
     */
    public static void loading(View view, int duration) {
        final int animationWith = view.getLayoutParams().width;
        int displayWith = view.getContext().getResources().getDisplayMetrics().widthPixels;
        // The view starts fully off one edge and ends fully off the other: width 100 on a 1080 px
        // display gives -100 to 1180, or 100 to -1180 when RTL flips both signs.
        int startX = -animationWith;
        int endX = displayWith + animationWith;

        if (RTLHelper.isRtlLanguage()) {
            startX = -startX;
            endX = -endX;
        }

        TranslateAnimation progressbarAnimation = new TranslateAnimation(startX, endX, 0, 0);
        progressbarAnimation.setDuration(duration);
        progressbarAnimation.setRepeatCount(Animation.INFINITE);
        progressbarAnimation.setRepeatMode(Animation.RESTART);
        view.startAnimation(progressbarAnimation);
    }
}
