/*
 * Holds one detected threat: a FoundThreatReference carrying path, threat name, app and package
 * names and hash, plus the action taken, where -1 means unresolved, and running or to-install
 * flags. Most getters delegate to the reference, and getDetailInfo parses the stored threat name
 * into a FoundThreatDetailInfo on first use and caches it in m_info. write and read serialize the
 * reference, action and running flag under ids 1 to 3, so m_isApplicationToInstall and m_info are
 * not persisted and the detail info is reparsed after reading. Static helpers scan a list for file
 * threats or index threats by reference.
 */
package com.quanorix.antiviruscore.common.entities;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.serialization.IReader;
import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.IWriter;
import com.quanorix.utilities.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FoundThreat implements IFoundThreat, ISerializable {

    public FoundThreatReference m_reference;
    public int m_action;
    public boolean m_isRunningApplication;
    public boolean m_isApplicationToInstall;

    public FoundThreatDetailInfo m_info;

    /**
     * Leaves m_action at 0, so isResolved reports true until setAction or read assigns a value.
     */
    public FoundThreat() {
        m_reference = new FoundThreatReference();
    }

    /**
     * Delegates with cacheId -1, so the threat name gets no numeric prefix, and uses an empty
     * hash.
     */
    public FoundThreat(String virusPath, String virusName, String appName, String packageName) {
        this(virusPath, virusName, appName, packageName, -1, "");
    }

    /**
     * Passes null app and package names, so isApplication is false and the display name comes from
     * the path.
     */
    public FoundThreat(String path, String virusName, int cacheId, String hash) {
        this(path, virusName, null, null, cacheId, hash);
    }

    public FoundThreat(String path, String virusName, String appName, String packageName, int cacheId) {
        this(path, virusName, appName, packageName, cacheId, "");
    }

    public FoundThreat(String path, String virusName, String appName, String packageName, String hash) {
        this(path, virusName, appName, packageName, -1, hash);
    }

    /**
     * A cacheId other than -1 is prefixed to the threat name, e.g. 3 and Foo give 3#Foo, which
     * FoundThreatDetailInfo.parse reads back as catch type 3.
     */
    public FoundThreat(String path, String virusName, String appName, String packageName, int cacheId, String hash) {
        m_reference = new FoundThreatReference(path, virusName, appName, packageName, cacheId, hash);
        m_action = -1;
    }

    /**
     * Copies the reference into a new object along with the action; the running and install flags
     * start at false and the detail info is parsed again on demand.
     */
    public FoundThreat(FoundThreat threat) {
        m_reference = new FoundThreatReference(threat.m_reference);
        m_action = threat.m_action;
    }

    //zisti, ci obsahuje zoznam threat objektov malwary v klasom systeme suborov
    public static <T extends IFoundThreat> boolean containsFileThreat(List<T> threats) {
        // Returns true on the first entry without a package name; an empty list gives false.
        for (T threat : threats) {
            if (!threat.isApplication()) {
                return true;
            }
        }

        return false;
    }

    //pripravi si mapu odkazov na FoundThreat
    public static <T extends FoundThreat> Map<FoundThreatReference, T> getReferenceMap(List<T> threats) {
        // LinkedHashMap keeps the list order; threats with equal references collapse to the last
        // one, and keys hash on path and threat name, so each reference needs a non-null path.
        Map<FoundThreatReference, T> map = new LinkedHashMap<>(threats.size());
        for (T ft : threats) {
            map.put(ft.getReference(), ft);
        }

        return map;
    }

    public String getPath() {
        return m_reference.getPath();
    }

    public void setRunningApplication(boolean isRunningApplication) {
        m_isRunningApplication = isRunningApplication;
    }

    public boolean isRunningApplication() {
        return m_isRunningApplication;
    }

    public void setApplicationToInstall(boolean isApplicationToInstall) {
        m_isApplicationToInstall = isApplicationToInstall;
    }

    public boolean isApplicationToInstall() {
        return m_isApplicationToInstall;
    }

    @Override
    public String getDisplayName() {
        // Applications show their app name, other threats the last element of the file path.
        return isApplication() ? getAppName() : Tools.getLastPathElement(getPath());
    }

    @Override
    public String getThreatName() {
        return m_reference.getThreatName();
    }

    @Override
    public String getPackageName() {
        return m_reference.getPackageName();
    }

    public int getAction() {
        return m_action;
    }

    public String getAppName() {
        return m_reference.getAppName();
    }

    public String getHash() {
        return m_reference.getHash();
    }

    @Override
    public boolean isApplication() {
        return m_reference.isApplication();
    }

    @Override
    public FoundThreatDetailInfo getDetailInfo() {
        // Parses lazily and caches the result; with a null threat name nothing is parsed and null
        // is returned.
        if (m_info == null && getThreatName() != null) {
            m_info = FoundThreatDetailInfo.parse(getThreatName());
        }

        return m_info;
    }

    public void setAction(int action) {
        m_action = action;
    }

    public void setUnresolved() {
        setAction(-1);
    }

    public boolean isResolved() {
        // -1 is the unresolved value used by setUnresolved and the detailed constructors.
        return m_action != -1;
    }

    public FoundThreatReference getReference() {
        return m_reference;
    }

    public void setReference(FoundThreatReference reference) {
        m_reference = reference;
    }

    /**
     * Compares path, display name, threat name and package name, ignoring the action.
     *
     * @param o object to compare with
     * @return true if all compared values are equal
     */
    public boolean equalsRegardlessAction(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof FoundThreat)) {
            return false;
        }

        FoundThreat type = (FoundThreat)o;

        // Package and threat names go through StringUtils.nonNull before comparing, so null values
        // are compared in that normalized form.
        boolean reference = StringUtils.nonNull(type.getPackageName()).equals(StringUtils.nonNull(getPackageName()));
        boolean threat = StringUtils.nonNull(type.getThreatName()).equals(StringUtils.nonNull(getThreatName()));

        return type.getPath().equals(getPath()) && StringUtils.isEqual(type.getDisplayName(), getDisplayName()) &&
            threat && reference;
    }

    @Override
    public boolean equals(Object o) {
        // The cast is reached only after equalsRegardlessAction has confirmed a FoundThreat, so
        // other types return false instead of throwing.
        return equalsRegardlessAction(o) && ((FoundThreat)o).getAction() == getAction();
    }

    @Override
    public void write(IWriter writer_) {
        writer_.writeObject(1, m_reference);
        writer_.writeInt(2, m_action);
        writer_.writeBoolean(3, m_isRunningApplication);
    }

    @Override
    public void read(IReader reader_) {
        // A fresh reference is created so fields absent from the stream stay null rather than
        // keeping earlier values.
        m_reference = new FoundThreatReference();
        reader_.readObject(1, m_reference);
        m_action = reader_.readInt(2);
        m_isRunningApplication = reader_.readBoolean(3);

    }

    @Override
    public String toString() {
        return " \'" + m_reference.toString() + "\'  " + m_action + " ";
    }
}
