package com.quanorix.commontools.common;

public interface IHostnameVerificationListener {

    /**
     * Callback for hostname verification
     *
     * @param hostname - correct hostname
     * @param status   - true when everything went OK; false otherwise
     */
    void onHostnameVerificationResult(String hostname, boolean status);
}
