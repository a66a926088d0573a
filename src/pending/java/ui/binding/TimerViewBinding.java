/*
 * Maps a timer layout onto typed fields under a ConstraintLayout root: an indicator view, a title
 * TextView, a LinearLayout container and a Chronometer. bind looks up each child by its resource
 * id, requires all four, and casts each to its field type before building the binding.
 */
package ui.binding;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class TimerViewBinding {
    public final ConstraintLayout rootView;
    public final View indicatorView;
    public final TextView titleText;
    public final LinearLayout timerContainer;
    public final Chronometer timer;

    /**
     * Stores the views as given without checking them; bind is the path that verifies they exist.
     */
    public TimerViewBinding(
            ConstraintLayout rootView, View view, TextView textView, LinearLayout view2,
            Chronometer chronometer
    ) {
        this.rootView = rootView;
        this.indicatorView = view;
        this.titleText = textView;
        this.timerContainer = view2;
        this.timer = chronometer;
    }

    /**
     * Looks children up in order and stops at the first missing one. On failure, id still holds
     * that child's id, so the exception names exactly the view that was absent.
     */
    public static TimerViewBinding bind(View rootView) {

        int id = R.id.indicator;
        View indicatorView = z9.a_2.a(rootView, id);
        if (indicatorView != null) {
            id = R.id.title;
            // A child of another widget type throws ClassCastException here, which escapes without
            // the missing-view message.
            TextView titleText = (TextView) z9.a_2.a(rootView, id);
            if (titleText != null) {
                id = R.id.timerContainer;
                LinearLayout timerContainer = (LinearLayout) z9.a_2.a(rootView, id);
                if (timerContainer != null) {
                    id = R.id.timer;
                    Chronometer timer = (Chronometer) z9.a_2.a(rootView, id);
                    if (timer != null) {
                        // Reached only when all four children were found. The root cast throws
                        // ClassCastException if the root is not a ConstraintLayout.
                        return new TimerViewBinding(
                                (ConstraintLayout) rootView, indicatorView, titleText, timerContainer,
                                timer
                        );
                    }
                }
            }
        }
        // Example: with the timer absent, the message ends with the package-qualified name of
        // R.id.timer, ending in id/timer.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(
                                id
                        )
                )
        );
    }
}
