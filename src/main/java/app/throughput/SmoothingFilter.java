package app.throughput;

/**
 * Smoothing filter for progress samples that never lets the result fall below its previous value, except when
 * it is reset to the limit.
 */
public class SmoothingFilter
{
    /**
     * Limit applied when a sample reaches or exceeds this value.
     */
    public final double alpha;

    /**
     * Smoothed value returned by the last call.
     */
    public double smoothed;

    /**
     * Raw sample passed in by the last call.
     */
    public double previous;

    /**
     * Creates a filter with a limit of 1.0.
     */
    public SmoothingFilter()
    {
        this(1.0);
    }

    public SmoothingFilter(double alpha)
    {
        // smoothed and previous both start at 0.
        this.alpha = alpha;
    }

    /**
     * Computes a smoothed version of a raw sample, which protects against sudden drops of the measured progress.
     * <p>
     * Applies the rules:
     * - if the incoming sample is greater than or equal to {@code alpha}, the result is {@code alpha}
     * - if the average of {@link #previous} and {@code inSample} is not below the current smoothed value, follow it
     * - otherwise keep the previous smoothed value
     *
     * @return the smoothed value
     */
    public double smooth(double inSample)
    {
        if (inSample >= this.alpha)
        {
            // Reaching the limit sets the result to alpha, even when the smoothed value was
            // higher.
            this.smoothed = this.alpha;
        }
        else
        {
            // Example: previous 0.4 and sample 0.6 give a candidate of 0.5. If smoothed is already
            // 0.55, it stays 0.55.
            double candidate = (this.previous + inSample) / 2.0;
            if (candidate >= this.smoothed)
            {
                this.smoothed = candidate;
            }
        }

        // previous is updated even when the candidate was rejected or the limit was applied.
        this.previous = inSample;
        return this.smoothed;
    }
}
