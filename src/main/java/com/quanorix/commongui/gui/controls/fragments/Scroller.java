package com.quanorix.commongui.gui.controls.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * This class encapsulates scrolling. You can use scrollers ({@link Scroller}) to collect the data you
 * need to produce a scrolling
 * animation&mdash;for example, in response to a fling gesture. Scrollers track scroll offsets for you
 * over time, but they don't automatically apply those positions to your view. It's your responsibility
 * to get and apply new coordinates at a rate that will make the scrolling animation look smooth.
 * <p>
 * To track the changing positions of the coordinates, use {@link Scroller#computeScrollOffset}. The
 * method returns a boolean to indicate whether the scroller is finished. If it isn't, it means that a
 * fling or programmatic pan operation is still in progress.
 * </p>
 */
public class Scroller {
    public final float m_ppi;
    // Interpolator used in scrolling -- not final, but if we don't change anything it will be.
    public Interpolator m_interpolator;
    public int m_mode;

    public int m_startX;
    public int m_startY;
    public int m_finalX;
    public int m_finalY;

    public int m_minX;
    public int m_maxX;
    public int m_minY;
    public int m_maxY;

    public int m_currX;
    public int m_currY;
    public long m_startTime;
    public int m_duration;

    public float m_durationReciprocal;
    public float m_deltaX;
    public float m_deltaY;
    public boolean m_finished;
    public boolean m_flywheel;

    public float m_deceleration;


    /**
     * Works out to about 2.7305 (ln 0.75 ≈ -0.2877 divided by ln 0.9 ≈ -0.1054). fling() uses
     * DECELERATION_RATE - 1 ≈ 1.7305 as the exponent divisor for both duration and distance.
     */
    public static float DECELERATION_RATE = (float) (Math.log(0.75) / Math.log(0.9));
    public static float ALPHA = 800; // pixels / seconds
    public static float START_TENSION = 0.4f; // Tension at start of scrolling
    public static float END_TENSION = 1.0f - START_TENSION;
    private static final int NUM_VALUES_TO_COMPUTE = 100;

    public static final float[] SPLINE = new float[NUM_VALUES_TO_COMPUTE + 1];
    public static float sViscousFluidScale;
    public static float sViscousFluidNormalize;

    private static final int SCROLL_MODE = 0;
    private static final int FLING_MODE = 1;

    static {

        // This controls the viscous fluid effect (how much of it)
        sViscousFluidScale = 8.0f;
        // Must be set to 1.0 (used in viscousFluid())
        sViscousFluidNormalize = 1.0f;
        // Order matters: viscousFluid() multiplies by sViscousFluidNormalize, so it must be 1.0
        // while computing viscousFluid(1.0). The result makes viscousFluid(1.0) return exactly 1.
        sViscousFluidNormalize = 1.0f / viscousFluid(1.0f);


        // x_min is deliberately not reset per sample. alpha grows with i and the curve is
        // monotonic, so each solution lies at or beyond the previous one.
        float x_min = 0.0f;
        for (int i = 0; i <= NUM_VALUES_TO_COMPUTE; i++) {
            float alpha = i / (float) NUM_VALUES_TO_COMPUTE;

            float x_max = 1.0f;
            float x, tx, coef;
            do {
                x = x_min + (x_max - x_min) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * START_TENSION + x * END_TENSION) + x * x * x;
                // Bisection stops once the curve's x is within 1e-5 of the time fraction alpha.
                if (Math.abs(tx - alpha) < 1E-5) break;
                if (tx > alpha) x_max = x;
                else x_min = x;
            } while (true);

            // d is the distance fraction at time fraction i/100, taken from the same parameter x.
            float d = coef + x * x * x;
            SPLINE[i] = d;
        }
        // The last entry is forced to exactly 1 so that interpolating up to index 100 reaches the
        // full fling distance.
        SPLINE[NUM_VALUES_TO_COMPUTE] = 1.0f;
    }

    /**
     * Maps 0..1 to 0..1. Inputs are scaled by 8: below 1/8 the first branch gives a slow start,
     * and above it an exponential approach to 1.
     */
    public static float viscousFluid(float x) {
        float val;
        x *= sViscousFluidScale;
        if (x < 1.0f) {
            val = x - (1.0f - (float) Math.exp(-x));
        } else {
            float start = 0.36787944117f; // 1/e == exp(-1)
            val = 1.0f - (float) Math.exp(1.0f - x);
            val = start + (1.0f - start) * val;
        }

        val *= sViscousFluidNormalize;
        return val;
    }

    /**
     * Create a Scroller with the specified interpolator. If the interpolator is null, the default (viscous) interpolator will be used.
     */
    public Scroller(Context context, Interpolator interpolator) {
        // Flywheel is enabled only for apps whose target SDK is HONEYCOMB or newer.
        this(context, interpolator,
                context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB);
    }

    /**
     * Create a Scroller with the specified interpolator. If the interpolator is null, the default (viscous) interpolator will be used. "Flywheel" behavior will
     * be in effect for apps targeting Honeycomb or newer.
     */
    public Scroller(Context context, Interpolator interpolator, boolean flywheel) {
        m_finished = true;
        m_interpolator = interpolator;
        // Pixels per inch from density. For example, density 2.0 gives 320.
        m_ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        m_deceleration = computeDeceleration(ViewConfiguration.getScrollFriction());
        m_flywheel = flywheel;
    }

    /**
     * Result is in pixels per second squared. For example, 320 ppi and a friction of 0.015 give
     * about 1853.
     */
    public final float computeDeceleration(float friction) {
        // pixels per inch * g (m/s^2) * inch/meter * friction
        return m_ppi * 386.0878f * friction;
    }

    /**
     * @see Scroller#Scroller(Context, Interpolator, boolean)
     */
    public Scroller(Context context) {
        this(context, null);
    }

    /**
     * Returns whether the scroller has finished scrolling.
     *
     * @return True if the scroller has finished scrolling, false otherwise.
     */
    public final boolean isFinished() {
        return m_finished;
    }

    /**
     * Force the finished field to a particular value.
     *
     * @param finished The new finished value.
     */
    public final void forceFinished(boolean finished) {
        m_finished = finished;
    }

    /**
     * Returns the time elapsed since the start of the scroll.
     *
     * @return The elapsed time in milliseconds.
     */
    public int timePassed() {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - m_startTime);
    }

    public final int getCurrY() {
        return m_currY;
    }

    /**
     * Returns the current velocity.
     *
     * @return The original velocity less the deceleration. Result may be negative.
     */
    public float getCurrVelocity() {
        // m_velocity is set only by fling(), so in scroll mode it still holds the last fling's
        // value. timePassed is in ms, and /2000 converts to seconds and halves the deceleration
        // term.
        return m_velocity - m_deceleration * timePassed() / 2000.0f;
    }

    public float m_velocity;

    /**
     * Call this when you want to know the new location. If it returns true, the
     * animation is not yet finished.
     */
    public boolean computeScrollOffset() {
        // The call that finishes the animation still returns true, so the caller applies the final
        // position once; only later calls return false.
        if (m_finished) {
            return false;
        }

        int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - m_startTime);

        if (timePassed < m_duration) {
            switch (m_mode) {
                case SCROLL_MODE:
                    float sc = timePassed * m_durationReciprocal;
                    float viscousFluid;

                    // Do we have an interpolator?
                    if (m_interpolator == null) {
                        viscousFluid = viscousFluid(sc);
                    } else {
                        viscousFluid = m_interpolator.getInterpolation(sc);
                    }

                    m_currX = m_startX + Math.round(viscousFluid * m_deltaX);
                    m_currY = m_startY + Math.round(viscousFluid * m_deltaY);
                    break;

                case FLING_MODE:
                    final float t = (float) timePassed / m_duration;
                    // t stays below 1 because timePassed < m_duration, so index is 0..99 and index
                    // + 1 stays within SPLINE. For example, 123 ms of 500 gives t = 0.246 and
                    // index 24.
                    final int index = (int) (NUM_VALUES_TO_COMPUTE * t);

                    float t_inf = (float) index / NUM_VALUES_TO_COMPUTE;
                    float t_sup = (float) (index + 1) / NUM_VALUES_TO_COMPUTE;
                    float d_inf = SPLINE[index];
                    float d_sup = SPLINE[index + 1];
                    // Linear interpolation between neighbouring samples; t_sup - t_inf is always
                    // 0.01.
                    float distanceCoef = d_inf + (t - t_inf) / (t_sup - t_inf) * (d_sup - d_inf);

                    m_currX = m_startX + Math.round(distanceCoef * (m_finalX - m_startX));
                    // Pin to m_minX <= m_currX <= m_maxX
                    m_currX = Math.min(m_currX, m_maxX);
                    m_currX = Math.max(m_currX, m_minX);

                    m_currY = m_startY + Math.round(distanceCoef * (m_finalY - m_startY));
                    // Pin to m_minY <= m_currY <= m_maxY
                    m_currY = Math.min(m_currY, m_maxY);
                    m_currY = Math.max(m_currY, m_minY);

                    // The final point is already pinned, so the fling can end before m_duration
                    // once both rounded coordinates reach it.
                    if (m_currX == m_finalX && m_currY == m_finalY) {
                        m_finished = true;
                    }

                    break;
            }
        } else {
            // At or past the duration, snap to the final point and finish.
            m_currX = m_finalX;
            m_currY = m_finalY;
            m_finished = true;
        }
        return true;
    }

    /**
     * Start scrolling by providing a starting point and the distance to travel.
     *
     * @param startX   Starting horizontal scroll offset in pixels. Positive numbers will scroll the content to the left.
     * @param startY   Starting vertical scroll offset in pixels. Positive numbers will scroll the content up.
     * @param dx       Horizontal distance to travel. Positive numbers will scroll the content to the left.
     * @param dy       Vertical distance to travel. Positive numbers will scroll the content up.
     * @param duration Duration of the scroll in milliseconds.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        m_mode = SCROLL_MODE;
        m_finished = false;
        m_duration = duration;
        m_startTime = AnimationUtils.currentAnimationTimeMillis();
        m_startX = startX;
        m_startY = startY;
        m_finalX = startX + dx;
        m_finalY = startY + dy;
        m_deltaX = dx;
        m_deltaY = dy;
        // A duration of 0 makes this infinite, but then timePassed is never below m_duration, so
        // computeScrollOffset snaps straight to the final point.
        m_durationReciprocal = 1.0f / (float) m_duration;
    }

    /**
     * Start scrolling based on a fling gesture. The distance travelled will
     * depend on the initial velocity of the fling.
     *
     * @param startX    Starting point of the scroll (X)
     * @param startY    Starting point of the scroll (Y)
     * @param velocityX Initial velocity of the fling (X) measured in pixels per second.
     * @param velocityY Initial velocity of the fling (Y) measured in pixels per second
     * @param minX      Minimum X value. The scroller will not scroll past this point.
     * @param maxX      Maximum X value. The scroller will not scroll past this point.
     * @param minY      Minimum Y value. The scroller will not scroll past this point.
     * @param maxY      Maximum Y value. The scroller will not scroll past this point.
     */
    @SuppressLint("FloatMath")
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // Continue a scroll or fling in progress
        if (m_flywheel && !m_finished) {
            // Projects the current speed onto the previous travel direction. It is added only if
            // both axes keep their sign.
            float oldVel = getCurrVelocity();

            float dx = (float) (m_finalX - m_startX);
            float dy = (float) (m_finalY - m_startY);
            float hyp = (float) Math.sqrt(dx * dx + dy * dy);

            float ndx = dx / hyp;
            float ndy = dy / hyp;

            float oldVelocityX = ndx * oldVel;
            float oldVelocityY = ndy * oldVel;

            if (Math.signum(velocityX) == Math.signum(oldVelocityX) && Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityX += oldVelocityX;
                velocityY += oldVelocityY;
            }
        }

        m_mode = FLING_MODE;
        m_finished = false;

        float velocity = (float) Math.sqrt(velocityX * velocityX + velocityY * velocityY);

        m_velocity = velocity;
        // Worked example: velocity 2000 px/s gives ln(0.4 * 2000 / 800) = 0, so the duration is
        // 1000 ms and totalDistance is 800 px. Velocity 0 gives ln 0 = -infinity, so both duration
        // and distance become 0.
        final double deceleration = Math.log(START_TENSION * velocity / ALPHA);
        final double decelMinusOne = DECELERATION_RATE - 1.0;
        m_duration = (int) (Math.exp(deceleration / decelMinusOne) * 1000.0);
        m_startTime = AnimationUtils.currentAnimationTimeMillis();
        m_startX = startX;
        m_startY = startY;

        // Avoids 0/0 when there is no velocity; the distance is 0 in that case anyway.
        float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
        float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;

        int totalDistance = (int) (ALPHA * Math.exp(DECELERATION_RATE / decelMinusOne * deceleration));
        // Bounds are kept so computeScrollOffset can pin every intermediate position as well.
        m_minX = minX;
        m_maxX = maxX;
        m_finalX = startX + Math.round(totalDistance * coeffX);
        // Pin to m_minX <= m_finalX <= m_maxX
        m_finalX = Math.min(m_finalX, maxX);
        m_finalX = Math.max(m_finalX, minX);

        m_minY = minY;
        m_maxY = maxY;
        m_finalY = startY + Math.round(totalDistance * coeffY);
        // Pin to m_minY <= m_finalY <= m_maxY
        m_finalY = Math.min(m_finalY, maxY);
        m_finalY = Math.max(m_finalY, minY);
    }

    public final int getStartY() {
        return m_startY;
    }

    public final int getFinalY() {
        return m_finalY;
    }
}
