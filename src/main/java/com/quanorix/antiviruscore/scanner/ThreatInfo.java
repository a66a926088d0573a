package com.quanorix.antiviruscore.scanner;

import com.quanorix.utilities.StringUtils;

import java.util.Arrays;

/**
 * This class contains information about a threat
 *
 */
public class ThreatInfo
{
    public String m_threatName;
    public String m_fileName;
    public int m_catchType;

    /**
     * Stored as passed, without a copy; equality compares the bytes, not the array reference.
     */
    public byte[] m_sha1;

    /**
     * Constructor
     */
    public ThreatInfo(final String threatName, final String fileName, final int catchType, final byte[] sha1)
    {
        m_threatName = threatName;
        m_fileName = fileName;
        m_catchType = catchType;
        m_sha1 = sha1;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof ThreatInfo)
        {
            ThreatInfo otherCast = (ThreatInfo) obj;
            // Arrays.equals treats two null hashes as equal and a null against a non-null hash as
            // different.
            return StringUtils.isEqual(m_threatName, otherCast.m_threatName) && StringUtils.isEqual(m_fileName, otherCast.m_fileName) &&
                    m_catchType == otherCast.m_catchType && Arrays.equals(m_sha1, otherCast.m_sha1);
        }

        return false;
    }

    /**
     * Returns catch type
     * 
     * @return Returns catch type
     */
    public int getCatchType()
    {
        return m_catchType;
    }

    /**
     * Returns file name
     *
     * @return Returns file name
     */
    public String getFileName()
    {
        return m_fileName;
    }

    /**
     * Returns SHA-1 hash
     *
     * @return Returns SHA-1 hash
     */
    public byte[] getSha1()
    {
        return m_sha1;
    }

    /**
     * Returns threat name
     *
     * @return Returns threat name
     */
    public String getThreatName()
    {
        return m_threatName;
    }

    @Override
    public int hashCode()
    {
        // Both names must be non-null here; the hash is left out, which still keeps equal objects
        // hashing alike. Adding 1 keeps the threat name counting when catch type is 0: type 0
        // gives file + threat, type 2 gives file + 3 * threat.
        return m_fileName.hashCode() + m_threatName.hashCode() * (m_catchType + 1);
    }

    @Override
    public String toString()
    {
        return "'" + m_fileName + "'->'" + m_threatName + "'[" + m_catchType + "]";
    }

}
