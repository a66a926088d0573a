/*
 * Declares the update phases INITIALIZE, DOWNLOAD and COMPILE, and a constructor that takes
 * progress, maximum, phase and description values.
 */
package com.quanorix.commoncore.entities;

public class UpdateProgressInfo {

    public enum UpdateProgressType {
        INITIALIZE, DOWNLOAD, COMPILE
    }

    public UpdateProgressInfo(long progress, long maximum, UpdateProgressType progressType,
            String description) {

    }
}
