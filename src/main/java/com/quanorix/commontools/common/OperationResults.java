package com.quanorix.commontools.common;

/**
 * Result codes are not contiguous: 2 is unused and the download-related codes start at 181.
 */
public interface OperationResults {

    /**
     * As a signed int 0xFFFFFFFF is -1, so it cannot match SUCCESS or any of the positive codes.
     */
    public static final int UNDEFINED = 0xFFFFFFFF;

    /**
     * SUCCESS of operation.
     */
    public static final int SUCCESS = 0;
    /**
     * GENERAL ERROR of operation.
     */
    public static final int ERROR_GENERAL = 1;
    /**
     * Operation is not supported.
     */
    public static final int UNSUPPORTED_VERSION = 3;

    /**
     * Permission of user are insufficient.
     */
    public static final int PERMISSION_DENIED = 4;

    /**
     * Network error has occurred.
     */
    public static final int ERROR_NETWORK = 181;

    /**
     * Download error has occurred.
     */
    public static final int ERROR_DOWNLOAD = 182;

    /**
     * License is not applicable for the update.
     */
    public static final int ERROR_WRONG_LICENSE = 183;
}
