/*
 * Holds the on-charger scan job constants: a minimum interval built by f_2.B from 5 MINUTES, a
 * maximum from 2 HOURS, and a job name from Tags.create.
 */
package antivirus.charger;

import bu0.f_2;
import bu0.g_2;

import common.Tags;

public abstract class PelraRioDefaults {
  public static final long minInterval = f_2.B(5, g_2.MINUTES);

  public static final long maxInterval = f_2.B(2, g_2.HOURS);

  public static final String jobName = Tags.create("On-charger scan");

  public static final long getMaxInterval() {
    return maxInterval;
  }

  public static final long getMinInterval() {
    return minInterval;
  }

  public static final String getJobName() {
    return jobName;
  }
}
