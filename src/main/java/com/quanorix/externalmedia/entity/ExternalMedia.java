/*
 * Models one external storage medium, identified by its path string, with an optional
 * StorageVolume, content URI and list index. Equality and hashing use the path only, so two
 * instances with the same path but different URIs compare equal. read and write persist just the
 * path and content URI through a PropertiesHolder. The volume and index are not written, so after
 * read they keep whatever values the object already had.
 */
package com.quanorix.externalmedia.entity;

import android.os.storage.StorageVolume;

import com.quanorix.utilities.GlobalConstants;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

public class ExternalMedia implements ISerializableListItem {
    public String m_path;
    public StorageVolume m_storageVolume;
    public String m_contentUri;
    public int m_index;

    public ExternalMedia() {
        // The default path is the empty string rather than null, so equals and getName work on a
        // default instance.
        m_path = "";
    }

    public ExternalMedia(String path) {
        this.m_path = path;
    }

    public ExternalMedia(String mediaPath, StorageVolume storageVolume, String contentUri) {
        this.m_path = mediaPath;
        this.m_storageVolume = storageVolume;
        this.m_contentUri = contentUri;
    }

    /**
     * Returns the text after the last PATH_DELIMITER match. String.split takes a regular
     * expression and drops trailing empty strings, so a path ending in the delimiter yields its
     * last non-empty segment.
     */
    public static String extractMediaNameFromPath(String path) {
        String[] splitPath = path.split(GlobalConstants.PATH_DELIMITER);
        return splitPath[splitPath.length - 1];
    }

    @Override
    public boolean equals(Object obj) {
        // A String argument is compared directly with the path, so a media object equals its own
        // path string.
        if (obj instanceof ExternalMedia) {
            return m_path.equals(((ExternalMedia) obj).getPath());
        }

        if (obj instanceof String) {
            return m_path.equals(obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0; the hash follows the path alone, consistent with equals.
        return m_path == null ? 0 : m_path.hashCode();
    }

    public String getContentUri() {
        return m_contentUri;
    }

    @Override
    public int getIndex() {
        return m_index;
    }

    public String getName() {
        return extractMediaNameFromPath(m_path);
    }

    public String getPath() {
        return m_path;
    }

    /**
     * Never returns null: an unset URI becomes the empty string, which toString relies on.
     */
    public String getSafeContentUri() {
        return m_contentUri == null ? "" : m_contentUri;
    }

    public StorageVolume getStorageVolume() {
        return m_storageVolume;
    }

    /**
     * Both null and empty count as having no URI.
     */
    public boolean hasContentUri() {
        return !StringUtils.isNullOrEmpty(m_contentUri);
    }

    @Override
    public void read(IPropertiesReader reader) {
        // Reads back only the two keys that write stores.
        PropertiesHolder holder = reader.getPropertiesHolder();
        this.m_path = holder.getString(SerializableKey.EXTERNAL_MEDIA_PATH);
        this.m_contentUri = holder.getString(SerializableKey.EXTERNAL_MEDIA_CONTENT_URI);
    }

    @Override
    public void setIndex(int index) {
        m_index = index;
    }

    @Override
    public String toString() {
        return "external_media name=[" + getName() + "]" + "path=[" + getPath() + "]uri=[" + getSafeContentUri() + "]";
    }

    @Override
    public void write(IPropertiesWriter writer) {
        // A fresh holder is built on each write, so only the path and URI keys are emitted;
        // EXTERNAL_MEDIA_ACTIVE_STATE is not set here.
        PropertiesHolder holder = new PropertiesHolder();
        holder.setString(SerializableKey.EXTERNAL_MEDIA_PATH, m_path);
        holder.setString(SerializableKey.EXTERNAL_MEDIA_CONTENT_URI, m_contentUri);
        writer.setPropertiesHolder(holder);
    }

    public interface SerializableKey {
        String EXTERNAL_MEDIA_PATH = "externalMediaPath";
        String EXTERNAL_MEDIA_CONTENT_URI = "externalMediaContentUri";
        String EXTERNAL_MEDIA_ACTIVE_STATE = "externalMediaActiveState";
    }
}
