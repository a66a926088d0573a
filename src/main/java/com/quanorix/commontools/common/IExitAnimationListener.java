/*
 * Redeclares the start and repeat callbacks of Animation.AnimationListener; onAnimationEnd stays
 * inherited.
 */
package com.quanorix.commontools.common;

import android.view.animation.Animation;

public interface IExitAnimationListener extends Animation.AnimationListener {
    @Override
    void onAnimationStart(Animation animation);

    @Override
    void onAnimationRepeat(Animation animation);
}
