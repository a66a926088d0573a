/*
 * Holds one available version's link, byte size and, once downloaded, its local file; clone yields
 * a separate holder with the same values.
 */
package com.quanorix.commontools.common.entities;

import java.io.File;

public class VersionUpdateInfo implements Cloneable {

    public String m_version;
    public String m_downloadLink;
    public File m_downloadFile;
    public long m_size;

    /**
     * Leaves the link empty, the size zero and the downloaded file null until set.
     */
    public VersionUpdateInfo( String version ) {
        m_version = version;
        m_downloadLink = "";
        m_size = 0;
    }

    public String getDownloadLink() {
        return m_downloadLink;
    }

    public File getDownloadedFilePath() {
        return m_downloadFile;
    }

    public long getSize() {
        return m_size;
    }

    public String getVersion() {
        return m_version;
    }

    public void setDownloadedFilePath( File downloadedFilePath ) {
        m_downloadFile = downloadedFilePath;
    }

    public VersionUpdateInfo( String version, String downloadLink, long sizeInBytes ) {
        m_version = version;
        m_downloadLink = downloadLink;
        m_size = sizeInBytes;
    }

    /**
     * Builds the copy through the three-argument constructor rather than super.clone, so any new
     * field must be copied here by hand or it is lost.
     */
    @Override
    public VersionUpdateInfo clone() {
        VersionUpdateInfo copy = new VersionUpdateInfo( m_version, m_downloadLink, m_size );
        copy.m_downloadFile = m_downloadFile;
        return copy;
    }

}
