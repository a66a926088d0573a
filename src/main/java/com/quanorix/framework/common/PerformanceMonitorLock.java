package com.quanorix.framework.common;

import com.quanorix.logger.Logger;
import com.quanorix.logger.Type;

/**
 * redni k u lockum, synchronized metodm k zjitn casu jeho trvn. Logovn se 
 * provd propouen prahu. Vhodn pro tdy  metody, u kter je prmrn doba trvn
 * nzk a tak logovn naruuje ji logickou strnku, ale je stle nutn upozornit
 * na dlouh dobu trvn, kter by nemla pekronit danou hodnotu (pro locky se 
 * jedn nap. o zv. hlavn vlkno, pro synchronizovan metody vyhld obecn vce 
 * vn. 1000ms).
 * Pouit je pmo velmi jednoduex, nen nutno nic dlat pokud se jedn o lock, 
 * jen je nutno do synchronized metody pidat slovo Lock a nastavit rove na 
 * WARNING, v Loggru pak pidat zobrazen vech log spodem leveln zprv:
 * synchronized void method() {
 *	    PerformanceMonitorLock locker = new PerformanceMonitorLock("m_method().");
 *	    ....
 *	    locker.logDuration("End");
 * }
 */
public class PerformanceMonitorLock {
    public StringBuilder m_logMessage;
    public StackTraceElement m_caller;
    public long m_startTime;
    public long m_threshold;  // Threshold for logging duration (length of the locking call).
    public String m_detail;

    public PerformanceMonitorLock(String detail) {
        // Defaults to a 10 ms threshold and stack position 4 when created through this
        // constructor.
        this(10, detail, 4);
    }

    public final void clearLogMessageBuffer() {
        if (m_logMessage == null) {
            m_logMessage = new StringBuilder();
        } else {
            m_logMessage.setLength(0);
        }
    }

    public void logDuration() {
        logDuration(null);
    }

    /**
     * @param threshold Threshold for logging duration (length of the locking call). Zero means every call is logged.
     * @param stackPos Index of the reported caller in the current thread's stack trace
     */
    public PerformanceMonitorLock(long threshold, String detail, int stackPos) {
        // The caller is captured at construction, not at logDuration. A stack shallower than
        // stackPos throws ArrayIndexOutOfBoundsException.
        m_caller = Thread.currentThread().getStackTrace()[stackPos];
        m_startTime = System.currentTimeMillis();
        m_threshold = threshold;
        m_detail = detail;
    }

    public final void logDuration(String trailer) {
        // The buffer is reused between calls and must be emptied first, or an earlier message
        // would be logged again.
        clearLogMessageBuffer();

        long duration = System.currentTimeMillis() - m_startTime;
        // Zero logs every call. Otherwise only calls at least m_threshold ms long are logged, e.g.
        // threshold 10 logs a 10 ms call but not a 9 ms one.
        if (m_threshold == 0 || duration >= m_threshold) {
            // Assign verbosity accordingly to threshold
            int verbosity = (m_threshold == 0) ? Type.VERBOSE : Type.WARNING;

            m_logMessage.append("PerformanceMonitorLock ").append(m_caller.getClassName()).append(".")
                    .append(m_caller.getMethodName()).append(":").append(Integer.toString(m_caller.getLineNumber()));
            if (m_detail != null) {
                m_logMessage.append(" ").append(m_detail);
            }
            m_logMessage.append(" duration=").append(duration);
            if (trailer!=null) {
                m_logMessage.append("[").append(trailer).append("]");
            }
            Logger.log(verbosity, PerformanceMonitorLock.class, " ", m_logMessage);
        }
    }

}
