package com.quanorix.commoncore.core.taskworker.tasks.operations;

import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.ems2.nativeapi.common.ModuleVersion;

import java.util.List;

/**
 * One run of UpdaterTask: what to do, where to update from and with which product header, and
 * what came out (the update result and the module versions afterwards).
 */
public class UpdaterTaskDescription {

    public enum Operation {
        UPDATE, RELOAD_NATIVE_MODULES_VERSION, GET_NATIVE_MODULES_VERSION
    }

    public final Operation m_op;
    public String m_updaterUrl;
    public int m_updateType;
    public String m_userAgent;
    public long m_lastUpdateTime;
    public UpdateResult m_updaterOperationResult;
    public List<ModuleVersion> m_nativeModulesVersions;

    public UpdaterTaskDescription(Operation op) {
        m_op = op;
    }

    public Operation getOp() {
        return m_op;
    }

    public String getUpdaterUrl() {
        return m_updaterUrl;
    }

    public void setUpdaterUrl(String updaterUrl) {
        m_updaterUrl = updaterUrl;
    }

    public int getUpdateType() {
        return m_updateType;
    }

    public void setUpdateType(int updateType) {
        m_updateType = updateType;
    }

    public String getUserAgentKey() {
        return m_userAgent;
    }

    public void setUserAgentString(String userAgent) {
        m_userAgent = userAgent;
    }

    public long getLastUpdateTime() {
        return m_lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        m_lastUpdateTime = lastUpdateTime;
    }

    public UpdateResult getUpdaterOperationResult() {
        return m_updaterOperationResult;
    }

    public void setUpdaterOperationResult(UpdateResult updaterOperationResult) {
        m_updaterOperationResult = updaterOperationResult;
    }

    public void setNativeModulesVersions(List<ModuleVersion> nativeModulesVersions) {
        m_nativeModulesVersions = nativeModulesVersions;
    }
}
