/*
 * Checks this app's own system health snapshot against fixed limits and logs one telemetry event
 * for each metric that goes over. reportHealthMetrics takes the snapshot, reads each metric
 * through measure, which falls back to summing per-process values, and sends an APP_HEALTH event
 * for each excess. If no health manager is available, nothing is measured or logged.
 */
package health.metrics;

import android.content.Context;
import android.os.health.HealthStats;
import android.os.health.SystemHealthManager;
import android.os.health.UidHealthStats;

import app.dispatch2.CompositeHandler;
import app.wizard.WizardLog;
import telemetry.EventCategory;

public class SystemHealthMonitor implements CompositeHandler {

  public void reportHealthMetrics() {
    HealthStats healthStats = takeSnapshot();
    if (healthStats != null) {
      for (SystemHealthMetric healthMetric : SystemHealthMetric.all()) {
        Long value = measure(healthStats, healthMetric.getCode());
        // The limit is exclusive: with ANR_COUNT at 0, a single ANR logs, while a metric that
        // cannot be read at all comes back null and is skipped.
        if (value != null && value > healthMetric.getLimit()) {
          WizardLog.newStepLog()
              .put("EventType", "SystemHealthMeasurementEvent")
              .put("EventId", healthMetric.getLabel())
              .put("TotalRecordsLimit", String.valueOf(healthMetric.getLimit()))
              .put("TotalCount",
                  String.valueOf(value))
              .send(EventCategory.APP_HEALTH);
        }
      }
    }
  }

  private static Long measure(HealthStats stats, int code) {
    if (stats.hasMeasurement(code)) {
      return stats.getMeasurement(code);
    }
    // Without a top-level value, the metric is summed over all processes; for two processes
    // reporting 3 and 4 the result is 7, and if no process reports it the result stays null rather
    // than 0.
    Long total = null;
    if (stats.hasStats(UidHealthStats.STATS_PROCESSES)) {
      for (HealthStats process : stats.getStats(UidHealthStats.STATS_PROCESSES).values()) {
        if (process.hasMeasurement(code)) {
          total = (total == null ? 0L : total) + process.getMeasurement(code);
        }
      }
    }
    return total;
  }

  public final HealthStats takeSnapshot() {
    SystemHealthManager manager = (SystemHealthManager) getApplicationContext()
        .getSystemService(Context.SYSTEM_HEALTH_SERVICE);
    // takeMyUidSnapshot covers only the calling app's uid.
    return manager != null ? manager.takeMyUidSnapshot() : null;
  }

  public enum SystemHealthMetric {

    ANR_COUNT(30005, "ANR_COUNT", 0L),
    CRASHES_COUNT(30004, "CRASHES_COUNT", 0L),
    /**
     * Each traffic limit is 50 MiB, that is 50 × 1024 × 1024 = 52,428,800 bytes.
     */
    MOBILE_DATA_RX_BYTES(10048, "MOBILE_DATA_RX_BYTES", 50L * 1024L * 1024L),
    MOBILE_DATA_TX_BYTES(10049, "MOBILE_DATA_TX_BYTES", 50L * 1024L * 1024L),
    WIFI_RX_BYTES(10050, "WIFI_RX_BYTES", 50L * 1024L * 1024L),
    WIFI_TX_BYTES(10051, "WIFI_TX_BYTES", 50L * 1024L * 1024L);

    public int code;

    public String label;

    public long limit;

    SystemHealthMetric(int code, String label, long limit) {
      this.code = code;
      this.label = label;
      this.limit = limit;
    }

    /**
     * Returns a new array on each call, in declaration order.
     */
    public static SystemHealthMetric[] all() {
      return new SystemHealthMetric[]{
          ANR_COUNT, CRASHES_COUNT,
          MOBILE_DATA_RX_BYTES, MOBILE_DATA_TX_BYTES,
          WIFI_RX_BYTES, WIFI_TX_BYTES,
      };
    }

    public int getCode() {
      return code;
    }

    public String getLabel() {
      return label;
    }

    public long getLimit() {
      return limit;
    }
  }

}
