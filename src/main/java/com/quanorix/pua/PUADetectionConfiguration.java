/*
 * Holds whether unwanted-application detection is on, with null meaning the setting was never set.
 */
package com.quanorix.pua;

import androidx.annotation.Nullable;

public class PUADetectionConfiguration {

    public Boolean m_unwantedApplication;

    public PUADetectionConfiguration(@Nullable Boolean enabledUnwanted, @Nullable Boolean enabledUnsafe) {
        this.m_unwantedApplication = enabledUnwanted;
    }

    public void setUnwantedApplication(boolean flag) {
        this.m_unwantedApplication = flag;
    }

    /**
     * Null counts as disabled, so this differs from isUnwantedDetectionSet when no value exists.
     */
    public boolean isUnwantedDetectionEnabled() {
        return Boolean.TRUE.equals(m_unwantedApplication);
    }

    public boolean isUnwantedDetectionSet() {
        return m_unwantedApplication != null;
    }
}
