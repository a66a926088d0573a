/*
 * Wraps a FoundThreat as the log entry for one scan target. Its infiltration check and its
 * serialization are both delegated to the threat reference held by the superclass, so only that
 * reference is written and read, not m_logId.
 */
package com.quanorix.antiviruscore.core.logs.items;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.FoundThreatReference;
import com.quanorix.antiviruscore.core.tasks.operations.ScanTarget;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.common.serialization.IReader;
import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.IWriter;
import com.quanorix.commoncore.core.logs.ILogItem;

public class ScanTargetLogItem extends FoundThreat implements ISerializable, ILogItem {

    public int m_logId;

    public ScanTargetLogItem() {
        super();
    }

    public ScanTargetLogItem(String threatName, String threatPath, String threatType, String hash) {
        super(threatName, threatPath, hash, threatType, -1);
    }

    public ScanTargetLogItem(FoundThreat threat) {
        super(threat);
    }

    /**
     * Application targets become a reference built from the file, application and package names,
     * and string targets a path-only reference; any other target type sets no reference here, yet
     * isInfiltration, read and write all call getReference.
     */
    public ScanTargetLogItem(ScanTarget target) {
        if (target.getTarget() instanceof InstalledApplication) {
            InstalledApplication app = (InstalledApplication) target.getTarget();
            setReference(new FoundThreatReference(app.getFileName(), null, app.getApplicationName(), app.getPackageName()));
        } else if (target.getTarget() instanceof String) {
            setReference(new FoundThreatReference((String) target.getTarget()));
        }
    }

    @Override
    public int getRecordId() {
        return m_logId;
    }

    public boolean isInfiltration() {
        return getReference().isInfiltration();
    }

    @Override
    public void read(IReader reader) {
        getReference().read(reader);
    }

    @Override
    public void setRecordId(int id) {
        m_logId = id;
    }

    @Override
    public void write(IWriter writer) {
        getReference().write(writer);
    }
}
