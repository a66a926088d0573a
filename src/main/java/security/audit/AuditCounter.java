package security.audit;

/**
 * Keeps information about the number of times the audit was performed and the number of audit failures.
 */
public class AuditCounter {
    /**
     * failures never exceeds total.
     */
    public int failures = 0;
    public int total = 0;
    /**
     * The limit is only stored. record does not check it, so total can grow past limit.
     */
    public int limit;

    /**
     * Creates a new counter with basic values, must specify the maximum number of times to be audited
     *
     * @param limit the length of the observation
     */
    public AuditCounter(int limit) {
        this.limit = limit;
    }

    /**
     * Length of the audit (max number of samples)
     *
     * @return the max number of times to be audited
     */
    public int getLimit() {
        return limit;
    }

    /**
     * Number of times the audit has been performed.
     *
     * @return the number of times logged
     */
    public int getCount() {
        return total;
    }

    /**
     * Number of failures in the whole audit.
     *
     * @return number of falses logged
     */
    public int getFailures() {
        return failures;
    }

    /**
     * Record another state of the audit (true - everything is fine, false - failure)
     *
     * @param success true/false whether the audit passed or failed at this point
     */
    public void record(boolean success) {
        total++;
        if (!success) {
            failures++;
        }
    }
}
