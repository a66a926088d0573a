package com.quanorix.nativeapi.common;

import java.util.LinkedList;
import java.util.List;

/**
 * Network statistics of the native components: the native library reports each request it makes
 * (onRequestFinished), the updater reads the totals for its slow-update analytics, and Java
 * connections collect their issues in their own NetworkStatistics.
 */
public class NetworkApi {

    public static final NetworkStatistics s_statistics = new NetworkStatistics();

    /**
     * Requests made by the native library; durationMs is the time spent on the network and issue
     * is null for a request that went through.
     */
    public static void onRequestFinished(String host, long durationMs, String issue) {
        s_statistics.addRequest(durationMs, issue == null ? null : host + ": " + issue);
    }

    public static void resetStatistics() {
        s_statistics.reset();
    }

    /**
     * Starts counting anew before the requests to the given address.
     */
    public static void resetNetworkStats(String address) {
        s_statistics.reset();
    }

    public static long getTotalNetworkTimeInMs() {
        synchronized (s_statistics) {
            return s_statistics.m_networkTimeMs;
        }
    }

    public static int getTotalRequestsCount() {
        synchronized (s_statistics) {
            return s_statistics.m_requestsCount;
        }
    }

    public static String getStatisticsString() {
        return s_statistics.toString();
    }

    public static class NetworkStatistics {
        public int m_requestsCount;
        public long m_networkTimeMs;
        public final List<String> m_networkIssues = new LinkedList<>();

        public synchronized void addRequest(long durationMs, String issue) {
            m_requestsCount++;
            m_networkTimeMs += durationMs;
            if (issue != null) {
                m_networkIssues.add(issue);
            }
        }

        public synchronized void addNetworkIssues(String issue) {
            m_networkIssues.add(issue);
        }

        public synchronized void reset() {
            m_requestsCount = 0;
            m_networkTimeMs = 0;
            m_networkIssues.clear();
        }

        @Override
        public synchronized String toString() {
            return String.join("; ", m_networkIssues);
        }
    }
}
