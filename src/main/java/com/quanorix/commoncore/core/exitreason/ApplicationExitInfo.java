/*
 * Holds one process exit record as plain public fields. ApplicationExitInfoApi fills it through
 * the setters, and ExitReasonModule reads it back through the getters for importance, reason and
 * timestamp. toString renders the stored fields as comma-separated name=value pairs.
 */
package com.quanorix.commoncore.core.exitreason;

import android.os.UserHandle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

/**
 * Dummy class for ApplicationExitInfo API class.
 */
public class ApplicationExitInfo {
    public int m_definingUid;
    /**
     * Optional. toString prints it as "null" when it was never set or was set to null.
     */
    @Nullable
    public String m_description;
    public int m_importance;
    public int m_packageUid;
    public int m_pid;
    /**
     * Declared non-null, but it stays null until setProcessName is called, because the class has
     * no constructor that sets it.
     */
    @NonNull
    public String m_processName;
    public long m_pss;
    public int m_realUid;
    /**
     * Raw platform exit-reason code. ExitReasonModule reports codes 4, 5 and 6 to analytics.
     */
    public int m_reason;
    public long m_rss;
    /**
     * ExitReasonModule compares this with the persisted last-logged time to decide whether the
     * record is new.
     */
    public long m_timestamp;

    public int getImportance() {
        return m_importance;
    }
    public int getReason() {
        return m_reason;
    }
    public long getTimestamp() {
        return m_timestamp;
    }

    public void setDefiningUid(int definingUid) {
        m_definingUid = definingUid;
    }

    public void setDescription(@Nullable String description) {
        m_description = description;
    }

    public void setImportance(int importance) {
        m_importance = importance;
    }

    public void setPackageUid(int packageUid) {
        m_packageUid = packageUid;
    }

    public void setPid(int pid) {
        m_pid = pid;
    }

    public void setProcessName(@NonNull String processName) {
        m_processName = processName;
    }

    public void setPss(long pss) {
        m_pss = pss;
    }

    public void setRealUid(int realUid) {
        m_realUid = realUid;
    }

    public void setReason(int reason) {
        m_reason = reason;
    }

    public void setRss(long rss) {
        m_rss = rss;
    }

    public void setTimestamp(long timestamp) {
        m_timestamp = timestamp;
    }

    public void setProcessStateSummary(@Nullable byte[] processStateSummary) {
    }

    public void setStatus(int status) {
    }

    public void setTraceInputStream(@Nullable InputStream inputStream) {
    }

    public void setUserHandle(@NonNull UserHandle userHandle) {
    }

    @NonNull
    @Override
    public String toString() {
        // String concatenation turns a null description or process name into the text "null", so
        // this never throws on unset fields.
        return "definingUid=" + m_definingUid +
                ", description=" + m_description +
                ", importance=" + m_importance +
                ", packageUid=" + m_packageUid +
                ", pid=" + m_pid +
                ", processName=" + m_processName +
                ", pss=" + m_pss +
                ", realUid=" + m_realUid +
                ", reason=" + m_reason +
                ", rss=" + m_rss +
                ", timestamp=" + m_timestamp;
    }
}
