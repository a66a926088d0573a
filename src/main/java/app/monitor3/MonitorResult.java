/*
 * Result of monitor selection: either a Success holding the chosen monitor id or the Absent
 * marker.
 */
package app.monitor3;

public abstract class MonitorResult {
    public MonitorResult() {
    }

    public static final class Absent extends MonitorResult {
        /**
         * Absent does not override equals, so comparisons depend on every caller using this single
         * instance.
         */
        public static final MonitorResult.Absent instance = new MonitorResult.Absent();

        public Absent() {
            super();
        }
    }

    public static final class Success extends MonitorResult {
        public final String monitorId;

        public Success(String monitorId) {
            super();

            this.monitorId = monitorId;
        }

        public final String getMonitorId() {
            return this.monitorId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MonitorResult.Success)) {
                return false;
            } else {
                MonitorResult.Success otherSuccess = (MonitorResult.Success) other;

                // Two successes are equal exactly when their id strings are equal or both null.
                return !AppMonitorId.sameValue(this.monitorId, otherSuccess.monitorId) ? false : true;
            }

        }

        @Override
        public int hashCode() {
            return AppMonitorId.hashOf(this.monitorId);
        }

        @Override
        public String toString() {
            // Nests the identifier's text, so id "x" prints as Success(id=AppMonitorId(value=x)).
            return "Success(id=" + AppMonitorId.toStringOf(this.monitorId) + ")";
        }
    }
}
