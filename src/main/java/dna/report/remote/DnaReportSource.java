package dna.report.remote;

import io.reactivex.rxjava3.core.Single;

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
    Single loadReport(String pToken);
}
