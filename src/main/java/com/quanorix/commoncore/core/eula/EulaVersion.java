package com.quanorix.commoncore.core.eula;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Defines the information about the EULA.
 */
public class EulaVersion {
    public int m_version;
    public String m_tag;

    public EulaVersion(int version, @NonNull String tag) {
        m_version = version;
        m_tag = tag;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof EulaVersion)) {
            return false;
        }

        // Equal only when both version and tag match. The tag must be non-null here.
        return( m_version == ((EulaVersion) obj).getVersion()
                && m_tag.equals(((EulaVersion) obj).getTag()));
    }

    /**
     * @return the EULA tag
     */
    public String getTag() {
        return m_tag;
    }

    /**
     * @return the EULA version
     */
    public int getVersion() {
        return m_version;
    }

    /**
     * @param other to compare current EULA
     * @return true if actual version of this EULA is >= version of provided EULA
     */
    public boolean isAtLeast(@NonNull EulaVersion other) {
        // Compares versions only and ignores the tag, e.g. (3,"a").isAtLeast((3,"b")) is true.
        return m_version >= other.getVersion();
    }
}
