/*
 * Computes scroll positions over time for two kinds of motion: a fixed-duration scroll started by
 * startScroll (mode 0) and a velocity-driven fling started by fling (mode 1). Each start method
 * records the start time and end points. The caller then polls computeScrollOffset once per frame,
 * which advances currX and currY until it returns false. A fling's duration and distance come from
 * its speed through a logarithmic formula, and positions along it are read from SPLINE_TABLE,
 * which the static initializer fills once at class load. Fixed scrolls are eased by the supplied
 * Interpolator, or by exponentialEase when none is given.
 */
package app.widget;

import android.content.Context;
import android.os.Build;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {
    /**
     * About 2.73 (ln 0.75 / ln 0.9); because it is above 1, the divisor DECELERATION_RATE - 1 used
     * in fling is positive, about 1.73.
     */
    public static float DECELERATION_RATE = (float) (Math.log(0.75) / Math.log(0.9));

    public static float VELOCITY_SCALE = 800.0f;

    public static float START_WEIGHT = 0.4f;

    /**
     * Computed once from START_WEIGHT when the class loads; changing START_WEIGHT afterwards does
     * not update it.
     */
    public static float END_WEIGHT = (1.0f - START_WEIGHT);

    /**
     * Fling distance fraction sampled at the 101 time fractions 0.00, 0.01, ... 1.00; the static
     * initializer fills it and forces the last entry to 1.
     */
    public static final float[] SPLINE_TABLE = new float[101];

    public static float EASE_SCALE = 8.0f;

    /**
     * Replaced in the static initializer so that exponentialEase(1) returns 1.
     */
    public static float EASE_NORMALIZE = 1.0f;

    /**
     * 0 for a fixed-duration scroll, 1 for a fling; selects the branch taken in
     * computeScrollOffset.
     */
    public int mode;

    public int startX;

    public int startY;

    public int finalX;

    public int finalY;

    public int minX;

    public int maxX;

    public int minY;

    public int maxY;

    public int currX;

    public int currY;

    public long startTime;

    public int duration;

    /**
     * Set only by startScroll; mode 0 multiplies elapsed milliseconds by it instead of dividing by
     * duration.
     */
    public float durationReciprocal;

    public float deltaX;

    public float deltaY;

    public float velocity;

    /**
     * Starts true, so computeScrollOffset returns false until a scroll or fling begins.
     */
    public boolean finished = true;

    public Interpolator interpolator;

    public final float ppi;

    public float deceleration;

    public boolean flywheel;

    public FlingScroller(Context context, Interpolator interpolator) {
        // The flywheel defaults to on when the app targets Honeycomb or later.
        this(context, interpolator, context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB);
    }

    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        this.interpolator = interpolator;
        this.ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        // The friction comes from the platform ViewConfiguration; the resulting deceleration is
        // read only by getCurrVelocity.
        this.deceleration = computeDeceleration(ViewConfiguration.getScrollFriction());
        this.flywheel = flywheel;
    }

    /**
     * Maps a progress fraction onto an eased fraction: the input is scaled by EASE_SCALE, one
     * exponential segment is applied below 1 and another above it, and the result is multiplied by
     * EASE_NORMALIZE so that an input of 1 yields 1.
     */
    public static float exponentialEase(float x) {
        x *= EASE_SCALE;
        if (x < 1.0f) {
            x -= 1.0f - ((float) Math.exp(-x));
        } else {
            x = 0.36787945f + ((1.0f - ((float) Math.exp(1.0f - x))) * 0.63212055f);
        }
        return x * EASE_NORMALIZE;
    }

    public final float computeDeceleration(float friction) {
        return (this.ppi * 386.0878f) * friction;
    }

    public boolean computeScrollOffset() {
        if (this.finished) {
            return false;
        }
        // Uses the animation clock, the same clock both start methods record in startTime.
        int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
        // Once elapsed time reaches duration, the else branch snaps to the final point and marks
        // the motion finished but still returns true. The caller therefore gets one last frame at
        // the end point, and the next call returns false.
        if (timePassed < this.duration) {
            switch (this.mode) {
                case 0:
                    float progress = ((float) timePassed) * this.durationReciprocal;
                    if (this.interpolator == null) {
                        progress = exponentialEase(progress);
                    } else {
                        progress = this.interpolator.getInterpolation(progress);
                    }
                    this.currX = this.startX + Math.round(this.deltaX * progress);
                    this.currY = this.startY + Math.round(progress * this.deltaY);
                    break;
                case 1:
                    float elapsed = ((float) timePassed) / ((float) this.duration);
                    // Picks the sample just below the elapsed fraction; for example, elapsed 0.347
                    // gives index 34. Elapsed is below 1 in this branch, so index + 1 stays within
                    // the table.
                    int index = (int) (100.0f * elapsed);
                    float lower = ((float) index) / 100.0f;
                    float upper = ((float) (index + 1)) / 100.0f;
                    // Interpolates linearly between neighbouring samples about 0.01 apart, so
                    // elapsed 0.347 takes SPLINE_TABLE[34] plus 70% of the step to
                    // SPLINE_TABLE[35].
                    float distance = SPLINE_TABLE[index] + (((elapsed - lower) / (upper - lower)) * (SPLINE_TABLE[index + 1] - SPLINE_TABLE[index]));
                    this.currX = Math.max(Math.min(this.startX + Math.round(((float) (this.finalX - this.startX)) * distance), this.maxX), this.minX);
                    this.currY = Math.max(Math.min(this.startY + Math.round(distance * ((float) (this.finalY - this.startY))), this.maxY), this.minY);
                    // A fling can end before its duration once both rounded, clamped positions
                    // equal the targets.
                    if (this.currX == this.finalX && this.currY == this.finalY) {
                        this.finished = true;
                    }
                    break;
            }
        } else {
            this.currX = this.finalX;
            this.currY = this.finalY;
            this.finished = true;
        }
        return true;
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // While an earlier motion is still running, its remaining speed is split along the earlier
        // direction and added to the new velocity, but only when both axes keep their sign.
        if (this.flywheel && !this.finished) {
            float currentVelocity = getCurrVelocity();
            float dx = (float) (this.finalX - this.startX);
            float dy = (float) (this.finalY - this.startY);
            float hyp = (float) Math.sqrt((double) ((dx * dx) + (dy * dy)));
            float oldVelocityX = (dx / hyp) * currentVelocity;
            float oldVelocityY = (dy / hyp) * currentVelocity;
            if (Math.signum((float) velocityX) == Math.signum(oldVelocityX)) {
                if (Math.signum((float) velocityY) == Math.signum(oldVelocityY)) {
                    velocityX = (int) (((float) velocityX) + oldVelocityX);
                    velocityY = (int) (((float) velocityY) + oldVelocityY);
                }
            }
        }
        this.mode = 1;
        this.finished = false;
        // The speed is the magnitude of the velocity vector; coeffX and coeffY below split the
        // travel distance back along its direction.
        float velocity = (float) Math.sqrt((((double) velocityX) * velocityX) + (velocityY * velocityY));
        this.velocity = velocity;
        // Example: speed 2000 gives 0.4 * 2000 / 800 = 1 and log 0, so duration is 1000 ms and
        // totalDistance is 800. Zero speed gives negative infinity, so duration and totalDistance
        // are both 0 and the next computeScrollOffset snaps straight to the end.
        double log = Math.log((double) ((START_WEIGHT * velocity) / VELOCITY_SCALE));
        this.duration = (int) (1000.0d * Math.exp(log / (((double) DECELERATION_RATE) - 1.0d)));
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        float coeffX = velocity == 0.0f ? 1.0f : ((float) velocityX) / velocity;
        float coeffY = velocity == 0.0f ? 1.0f : ((float) velocityY) / velocity;
        int totalDistance = (int) (VELOCITY_SCALE * Math.exp((((double) DECELERATION_RATE) / (((double) DECELERATION_RATE) - 1.0d)) * log));
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        // Targets are clamped to the bounds here, and computeScrollOffset clamps again while the
        // fling moves.
        this.finalX = Math.max(Math.min(startX + Math.round(coeffX * ((float) totalDistance)), this.maxX), this.minX);
        this.finalY = Math.max(Math.min(Math.round(((float) totalDistance) * coeffY) + startY, this.maxY), this.minY);
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public float getCurrVelocity() {
        // Speed falls linearly from the fling's starting speed, by deceleration times elapsed
        // milliseconds divided by 2000.
        return this.velocity - ((this.deceleration * ((float) timePassed())) / 2000.0f);
    }

    public final int getCurrY() {
        return this.currY;
    }

    public final int getFinalY() {
        return this.finalY;
    }

    public final int getStartY() {
        return this.startY;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    /**
     * A zero duration is handled: computeScrollOffset goes straight to the end point, so the
     * infinite reciprocal is never used.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        this.mode = 0;
        this.finished = false;
        this.duration = duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        this.finalX = startX + dx;
        this.finalY = startY + dy;
        this.deltaX = dx;
        this.deltaY = dy;
        this.durationReciprocal = 1.0f / ((float) this.duration);
    }

    public int timePassed() {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
    }

    static {
        // Precompute the fling position curve by bisection for 101 evenly spaced samples
        float low = 0.0f;
        // low carries over between samples, so each bisection starts at the previous solution;
        // this relies on the targets rising from 0.00 to 1.00.
        int index = 0;
        while (index <= 100) {
            float target = ((float) index) / 100.0f;
            float high = 1.0f;
            while (true) {
                // Bisects between low and high until the searched curve is within 1e-5 of the
                // target time fraction.
                float mid = ((high - low) / 2.0f) + low;
                float rest = 1.0f - mid;
                float coef = (3.0f * mid) * rest;
                float weighted = ((rest * START_WEIGHT) + (END_WEIGHT * mid)) * coef;
                float cube = (mid * mid) * mid;
                float value = weighted + cube;
                if (((double) Math.abs(value - target)) < 1.0E-5d) {
                    // Stores a second curve, coef + cube, evaluated at the mid found for this time
                    // fraction.
                    SPLINE_TABLE[index] = coef + cube;
                    index++;
                    break;
                }
                if (value > target) {
                    high = mid;
                    continue;
                }
                low = mid;
            }
        }
        SPLINE_TABLE[100] = 1.0f;
        EASE_SCALE = 8.0f;
        EASE_NORMALIZE = 1.0f;
        // EASE_NORMALIZE has to be 1 while exponentialEase(1) is measured; its reciprocal then
        // makes later calls map 1 to 1.
        EASE_NORMALIZE = 1.0f / exponentialEase(1.0f);
    }
}
