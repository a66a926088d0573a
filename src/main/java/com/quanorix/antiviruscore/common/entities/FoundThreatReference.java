/*
 * Identifies one detected object by path, threat name, app name, package name and hash, and serves
 * as the key that links threats across lists. equals compares all five fields while hashCode uses
 * only path and threat name, which equal objects always share, so it fits hash maps. setThreatName
 * folds a cache id into the stored name, and write and read exchange the fields under ids 0 to 4,
 * with only the path always written. filterByReferences maps references back to values from a map
 * such as the one FoundThreat.getReferenceMap builds.
 */
package com.quanorix.antiviruscore.common.entities;

import com.quanorix.commoncore.common.serialization.IReader;
import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.IWriter;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoundThreatReference implements ISerializable {
    //real path of the file on real device
    public String m_path;
    //name of the threat in human readable form
    public String m_threatName;
    //name of the application in human readable form
    public String m_appName;
    //name of the package of the apk file
    public String m_packageName;
    //hash of the threat
    public String m_hash;

    public FoundThreatReference(String path) {
        m_path = path;
    }

    public FoundThreatReference() {

    }

    /**
     * Stores the threat name as given, without any cache-id prefix.
     */
    public FoundThreatReference(String path, String virusName, String appName, String packageName) {
        m_path = path;
        m_appName = appName;
        m_threatName = virusName;
        m_packageName = packageName;
    }

    /**
     * Routes the name through setThreatName, so cacheId -1 keeps it unchanged.
     */
    public FoundThreatReference(String path, String virusName, String appName, String packageName, int cacheId,
        String hash) {
        m_path = path;
        m_appName = appName;
        setThreatName(virusName, cacheId);
        m_packageName = packageName;
        m_hash = hash;
    }

    public FoundThreatReference(FoundThreatReference reference) {
        m_path = reference.m_path;
        m_packageName = reference.m_packageName;
        m_threatName = reference.m_threatName;
        m_appName = reference.m_appName;

        m_packageName = reference.m_packageName;
        m_hash = reference.m_hash;
    }

    //profiltruje prvky, ktore su v referencie
    public static <T> List<T> filterByReferences(Map<FoundThreatReference, T> map,
        List<FoundThreatReference> references) {
        // The result follows the order of references; references missing from the map are skipped
        // and repeated ones add the value again.
        List<T> result = new ArrayList<>(references.size());
        for (FoundThreatReference reference : references) {
            T value = map.get(reference);

            if (value != null) {
                result.add(value);
            }
        }

        return result;
    }

    public void setThreatName(String virusName, int cacheId) {
        // -1 marks no cache id; any other value becomes a prefix, e.g. 7 and Foo give 7#Foo.
        if (cacheId != -1) {
            m_threatName = cacheId + "#" + virusName;
        } else {
            m_threatName = virusName;
        }

    }

    public String getPath() {
        return m_path;
    }

    public String getThreatName() {
        return m_threatName;
    }

    public String getPackageName() {
        return m_packageName;
    }

    public String getAppName() {
        return m_appName;
    }

    public String getHash() {
        return m_hash;
    }

    public boolean isApplication() {
        // An application is any reference with a non-empty package name; a path alone does not
        // count.
        return !StringUtils.isNullOrEmpty(m_packageName);
    }

    public boolean isInfiltration() {
        return !StringUtils.isNullOrEmpty(m_threatName);
    }

    @Override
    public int hashCode() {
        // Requires a non-null m_path; a null threat name leaves the path hash alone.
        int result = m_path.hashCode();

        return m_threatName != null ? result + m_threatName.hashCode() : result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof FoundThreatReference)) {
            return false;
        }

        FoundThreatReference type = (FoundThreatReference)o;

        return StringUtils.isEqual(m_path, type.m_path) && StringUtils.isEqual(m_appName, type.m_appName) &&
            StringUtils.isEqual(m_packageName, type.m_packageName) &&
            StringUtils.isEqual(m_threatName, type.m_threatName) && StringUtils.isEqual(m_hash, type.m_hash);
    }

    @Override
    public void write(IWriter writer_) {
        // The path is written unconditionally; optional fields are written only when non-null so
        // the reader can tell absent from present.
        writer_.writeString(0, m_path);

        if (m_appName != null) {
            writer_.writeString(1, m_appName);
        }

        if (m_threatName != null) {
            writer_.writeString(2, m_threatName);
        }

        if (m_packageName != null) {
            writer_.writeString(3, m_packageName);
        }

        if (m_hash != null) {
            writer_.writeString(4, m_hash);
        }
    }

    @Override
    public void read(IReader reader_) {
        m_path = reader_.readString(0);

        // Fields missing from the stream leave the current value untouched, which is why
        // FoundThreat.read starts from a new instance.
        if (reader_.containsId(1)) {
            m_appName = reader_.readString(1);
        }
        if (reader_.containsId(2)) {
            m_threatName = reader_.readString(2);
        }
        if (reader_.containsId(3)) {
            m_packageName = reader_.readString(3);
        }
        if (reader_.containsId(4)) {
            m_hash = reader_.readString(4);
        }
    }

    @Override
    public String toString() {
        // A null app name prints as the text null, while a null package name prints as nothing.
        return " \'" + m_path + "\' " + m_threatName + "  " + (m_packageName == null ? "" : m_packageName) + m_appName;
    }
}
