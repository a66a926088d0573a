package app.throughput;

import app.scan.ScanConfig;
import app.files2.Entry;
import app.time.TimeSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Completable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Estimates scan progress from the bytes processed so far against the total size of all scan roots. After
 * {@link #calibrate(long)} the measured rate is also used to project the remaining time, and the result is
 * passed through a {@link SmoothingFilter} so it does not drop suddenly.
 */
public class SpeedMeter
{
    public final TimeSource clock;
    public final Counter rawCounter;
    public final BufferedCounter buffer;
    public final SmoothingFilter smoother;

    /**
     * Set once the total size has been computed.
     */
    public final AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * Timestamp captured at construction; used to compute {@link #elapsed}.
     */
    public long startTime;

    /**
     * Time from construction until {@link #calibrate(long)} was called.
     */
    public long elapsed;

    /**
     * Set by {@link #calibrate(long)}; enables the rate-based projection.
     */
    public boolean calibrated;

    /**
     * Duration passed to {@link #calibrate(long)}.
     */
    public long duration;

    /**
     * Sum of all config root sizes (bytes), computed asynchronously.
     */
    public final AtomicLong totalSize = new AtomicLong(0);

    /**
     * Transfer rate measured by {@link #calibrate(long)}; starts at 1E06.
     */
    public double rate;

    public SpeedMeter(TimeSource clock)
    {
        this.clock = clock;
        this.rawCounter = new LongCounter();
        this.buffer = new BufferedCounter(this.rawCounter);
        this.smoother = new SmoothingFilter();

        // The starting rate is positive, so estimateSize divides by it until calibrate replaces
        // it.
        this.rate = 1E06;
        this.startTime = this.clock.getCurrentTimeMillis();
    }

    /**
     * Returns the entry's size divided by the rate while the rate is positive; otherwise the entry's share of
     * the total size scaled by {@link #elapsed}.
     *
     * @param entry entry whose weight should be estimated
     */
    public double estimateSize(Entry entry)
    {
        // Example: size 5,000,000 at rate 1E06 gives 5.0. A rate of 0 switches to elapsed * size /
        // totalSize.
        return ((this.rate > 0 ? entry.getSize() : (double) this.elapsed * entry.getSize())) / (this.rate > 0 ? this.rate : this.totalSize.get());
    }

    /**
     * Returns the current smoothed progress (0.0 to 1.0).
     * <p>
     * Returns 0 until the total size is ready; otherwise processed bytes divided by the total size.
     * <p>
     * After calibration the value is derived from the projected remaining time and kept within 0.2 of the byte
     * ratio; in both cases it is passed through the {@link SmoothingFilter}.
     */
    public double currentSpeed()
    {
        // This gate keeps the total from being read before summing ends. If all roots sum to 0,
        // the double division yields NaN or Infinity.
        if (!this.ready.get()) return 0;

        double progress = getProgress();

        // A rate of 0 or less falls back to the plain byte ratio, which keeps the projection from
        // dividing by zero.
        return this.calibrated && !(this.rate <= 0) ? this.smoother.smooth(getCallibratedProgress(progress)) : this.smoother.smooth(progress);
    }

    private double getProgress()
    {
        // calibrate moves bytes from the buffer to the raw counter, so both are summed to count
        // each byte once.
        return (double)(this.rawCounter.get() + this.buffer.get()) / this.totalSize.get();
    }

    /**
     * Projects the remaining time from the unprocessed bytes and the measured rate, reduced by half the
     * calibration duration, and relates the elapsed time to the projected total time.
     */
    private double getCallibratedProgress(double progress)
    {
        // Example: total 1,000,000, processed 400,000 and rate 100 give 6000; minus half of a 2000
        // duration leaves 5000. With elapsed 5000, the progress is 0.5.
        double estimatedTotalMs = ((this.totalSize.get() - (this.rawCounter.get() + buffer.get())) / this.rate) - this.duration / 2.0;
        double calibratedProgress = this.elapsed / (this.elapsed + estimatedTotalMs);

        // Clamps the result to the byte ratio ±0.2. Example: a ratio of 0.4 allows 0.2 to 0.6.
        return Math.max(Math.min(calibratedProgress, progress + 0.2), progress - 0.2);
    }

    /**
     * Computes the total size of all config root paths on a background scheduler. Progress queries return 0
     * until this has finished.
     */
    public void computeTotalSizeAsync(Iterable<ScanConfig> configs)
    {
        Completable.fromRunnable(() -> sumSizes(configs)).subscribeOn(Schedulers.io()).subscribe();
    }

    private void sumSizes(Iterable<ScanConfig> configs)
    {
        // Summed locally and stored once, so a second call does not add to the old total and
        // readers never see a partial total.
        long sum = 0;

        for (ScanConfig config : configs)
        {
            sum += config.createScanner().getSize();
        }

        this.totalSize.set(sum);

        // Set last, so on the first run readers never see a partial sum.
        this.ready.set(true);
    }


    /**
     * Adds the entry's size to the buffered counter, which is flushed to the raw counter by
     * {@link #calibrate(long)}.
     */
    public void recordTransfer(Entry entry)
    {
        this.buffer.add(entry.getSize());
    }

    /**
     * Stores the duration and the time elapsed since construction, computes the rate by dividing the buffered
     * bytes by the duration, flushes the buffer and switches to the calibrated progress model.
     */
    public void calibrate(long duration)
    {
        this.duration = duration;
        // elapsed is fixed here; later projections use this value, not the current time.
        this.elapsed = this.clock.getCurrentTimeMillis() - this.startTime;
        // The buffer is read before the flush, so the rate covers only bytes recorded since the
        // previous calibration. The duration must be positive for a finite rate.
        this.rate = (double)this.buffer.get() / duration;
        this.buffer.flush();
        this.calibrated = true;
    }
}
