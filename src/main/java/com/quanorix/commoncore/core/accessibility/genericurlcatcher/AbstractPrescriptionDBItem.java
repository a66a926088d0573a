package com.quanorix.commoncore.core.accessibility.genericurlcatcher;

/**
 * Base class for prescription database items.
 */
public abstract class AbstractPrescriptionDBItem {
    /**
     * Values are stored exactly as passed. No null, empty or range checks are made here or in the
     * getters.
     */
    public String m_packageName;
    public int m_versionCode;
    public String m_orientation;
    /**
     * Raw JSON array text. Prescription.initStepList parses it into steps when a prescription is
     * added to an interpreter.
     */
    public String m_steps;

    /**
     * Constructor
     *
     * @param packageName package name
     * @param versionCode version code
     * @param orientation defined screen orientation
     * @param steps       prescription steps
     */
    public AbstractPrescriptionDBItem(String packageName, int versionCode, String orientation,
                                      String steps) {
        m_packageName = packageName;
        m_versionCode = versionCode;
        m_orientation = orientation;
        m_steps = steps;
    }

    /**
     * Getter for orientation.
     *
     * @return string representing screen orientation
     */
    public String getOrientation() {
        return m_orientation;
    }

    /**
     * Getter for package name.
     *
     * @return Package name of target application
     */
    public String getPackageName() {
        return m_packageName;
    }

    /**
     * Getter for prescription steps.
     *
     * @return prescription steps in JSON format
     */
    public String getSteps() {
        return m_steps;
    }

    /**
     * Getter for version code.
     *
     * @return version code of target application.
     */
    public int getVersionCode() {
        return m_versionCode;
    }
}
