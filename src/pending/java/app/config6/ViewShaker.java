/*
 * Slides a view horizontally from just off one screen edge to just past the other, restarting
 * forever; shake uses 2200 ms per pass.
 */
package app.config6;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.quanorix.commongui.gui.helpers.RTLHelper;

public abstract class ViewShaker
{
	public static void shake(View view)
	{
		int duration = 2200;
		shakeForDuration(view, duration);
	}

	public static void shakeForDuration(View view, int duration)
	{
		int totalWidth = view.getLayoutParams().width;

		int widthToScreenLeft = -totalWidth;
		// A width of 200 on a 1080 px screen runs from -200 to 1280; RTL negates both, giving 200
		// to -1280.
		int widthToScreenRight = view.getContext().getResources().getDisplayMetrics().widthPixels + totalWidth;

		if (RTLHelper.isRtlLanguage())
		{
			widthToScreenLeft = -widthToScreenLeft;
			widthToScreenRight = -widthToScreenRight;
		}

		Animation animation = new TranslateAnimation(widthToScreenLeft, widthToScreenRight, 0, 0);
		animation.setDuration(duration);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);

		view.startAnimation(animation);
	}
}
