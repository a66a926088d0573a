/*
 * Classifies a duration into priority levels by minimum millisecond thresholds, and each level
 * carries label and color resource ids. DEFAULT_VALUE, with all zeros, covers durations below the
 * lowest threshold.
 */
package app.tasks2;

import app.resid.Colors;
import app.resources.ids.ResourceIdBlockTwo;

public enum Priority {
    DEFAULT_VALUE(0, 0, 0),
    /**
     * The thresholds are 3, 10, 20 and 40 minutes; for example, 3 * 60 * 1000 = 180,000 ms.
     */
    LOW(ResourceIdBlockTwo.priorityLow, Colors.priorityLow, 3 * 60 * 1000),
    NORMAL(ResourceIdBlockTwo.priorityNormal, Colors.priorityNormal, 10 * 60 * 1000),
    MEDIUM(ResourceIdBlockTwo.priorityMedium, Colors.priorityMedium, 20 * 60 * 1000),
    HIGH(ResourceIdBlockTwo.priorityHigh, Colors.priorityHigh, 40 * 60 * 1000);

    public long thresholdMillis;
    public int labelRes;
    public int valueRes;

    Priority(int labelRes, int valueRes, long thresholdMillis) {
        this.thresholdMillis = thresholdMillis;
        this.labelRes = labelRes;
        this.valueRes = valueRes;
    }

    public static Priority[] valuesArray() {
        return new Priority[]{
                DEFAULT_VALUE,
                LOW,
                NORMAL,
                MEDIUM,
                HIGH,
        };
    }

    public static Priority fromDuration(long durationMs) {
        Priority priority = DEFAULT_VALUE;

        // The checks run from highest to lowest, so the first threshold reached wins. For example,
        // 25 minutes (1,500,000 ms) misses HIGH at 2,400,000 but reaches MEDIUM at 1,200,000.
        // Anything under 180,000 ms, including negative values, stays DEFAULT_VALUE.
        if (durationMs >= HIGH.thresholdMillis) {
            priority = HIGH;
        } else if (durationMs >= MEDIUM.thresholdMillis) {
            priority = MEDIUM;
        } else if (durationMs >= NORMAL.thresholdMillis) {
            priority = NORMAL;
        } else if (durationMs >= LOW.thresholdMillis) {
            priority = LOW;
        }

        return priority;
    }

    public int getValueRes() {
        return valueRes;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
