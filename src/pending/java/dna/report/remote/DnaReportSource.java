package dna.report.remote;

import cp0.w_2;

/**
 * Source of DNA reports
 */
public interface DnaReportSource {

    /**
     * Will load the payload for the report
     *
     * @param pToken report token
     * @return the pending load
     */
    w_2 loadReport(String pToken);
}
