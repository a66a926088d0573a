/*
 * Records how long one package has been in use. Run time accumulates through addRunTime and is
 * reported by getUsage. The shorter constructors leave the timestamp at -1, and getTimeStamp fills
 * it from the Tools service's current time on its first call. read and write move package name,
 * run time and timestamp through fields 0, 1 and 2 in the same order, so the two methods must
 * change together. The record id is set separately and is not serialized.
 */
package com.quanorix.appcontrolcore.common;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.entities.IUsageItem;
import com.quanorix.commoncore.common.serialization.IReader;
import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.IWriter;
import com.quanorix.commoncore.core.logs.ILogItem;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

public class UsageLogItem implements IUsageItem, ILogItem, ISerializable {

    public String m_packageName;
    public long m_runTime;
    public long m_timeStamp;
    /**
     * Stays 0 until setRecordId is called and is neither read nor written.
     */
    public int m_recordId;

    public UsageLogItem() {
        this("", 0, -1);
    }

    public UsageLogItem(String packageName, long runtime) {
        this(packageName, runtime, -1);
    }

    public UsageLogItem(String packageName, long runTime, long timeStamp) {
        m_packageName = packageName;
        m_runTime = runTime;
        m_timeStamp = timeStamp;
    }

    public void addRunTime(long runtime) {
        m_runTime += runtime;
    }

    public String getPackageName() {
        return m_packageName;
    }

    @Override
    public int getRecordId() {
        return m_recordId;
    }

    @Override
    public long getTimeStamp() {
        if (m_timeStamp < 0) {
            Tools tools = AndroidApiServiceManager.get(Tools.class);
            m_timeStamp = tools.getTimeInMiliseconds();
        }
        return m_timeStamp;
    }

    @Override
    public long getUsage() {
        return m_runTime;
    }

    @Override
    public void read(IReader reader) {
        m_packageName = reader.readString(0);
        m_runTime = reader.readLong(1);
        m_timeStamp = reader.readLong(2);
    }

    @Override
    public void setRecordId(int recordId) {
        m_recordId = recordId;
    }

    @Override
    public void write(IWriter writer) {
        writer.writeString(0, m_packageName);
        writer.writeLong(1, m_runTime);
        writer.writeLong(2, m_timeStamp);
    }

}
