package com.quanorix.antiviruscore.common.entities;

/**
 * Shared by FoundThreat and IgnoredThreat so both can be listed and parsed the same way.
 */
public interface IFoundThreat {

    /**
     * @return Human readable name of the object with the threat.
     */
    String getDisplayName();

    /**
     * @return Name of the threat.
     */
    String getThreatName();

    /**
     * @return Name of the package when the threat is of the application category.
     */
    String getPackageName();

    /**
     * @return File path where the object with a threat is located.
     */
    String getPath();

    /**
     * @return Returns if the object is an application.
     */
    boolean isApplication();

    /**
     * @return Returns detail information on the threat.
     */
    FoundThreatDetailInfo getDetailInfo();
}
