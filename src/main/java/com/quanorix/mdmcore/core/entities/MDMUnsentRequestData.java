package com.quanorix.mdmcore.core.entities;

import com.quanorix.commoncore.core.logs.ILogItem;

/**
 * Object for holding the unsent requests data.
 */
public class MDMUnsentRequestData implements ILogItem {

    /**
     * Id of holded data.
     */
    public int m_id;

    /**
     * Priority of holded unsent request.
     */
    public int m_requestPriority = 5;

    /**
     * Data, that are holded in this object.
     */
    public String m_requestData;

    /**
     * If data are used for sending status log or for sending another record
     */
    public boolean m_isStatusLog;


    /**
     * If data are used for sending status log which type is set in this var
     */
    public String m_statusLogType = "";

    /**
     * Constructor.
     *
     * @param requestData     - request data, that are holded in this object
     * @param requestPriority - priority of the holded request
     */
    public MDMUnsentRequestData(String requestData, int requestPriority) {
        // The only constructor always overwrites the field default of 5, so that default never
        // takes effect.
        m_requestData = requestData;
        m_requestPriority = requestPriority;
    }

    /**
     * @return Id of this holded data.
     * @see com.quanorix.commoncore.core.logs.ILogItem#getRecordId()
     */
    @Override
    public int getRecordId() {
        return m_id;
    }

    /**
     * @return Data, that are holded in this object.
     */
    public String getRequestData() {
        return m_requestData;
    }

    /**
     * @return Priority of holded unsent request.
     */
    public int getRequestPriority() {
        return m_requestPriority;
    }

    /**
     * @return the m_statusLogType
     */
    public String getStatusLogType() {
        return m_statusLogType;
    }

    /**
     * @return the m_isStatusLog
     */
    public boolean isStatusLog() {
        return m_isStatusLog;
    }

    /**
     * Setter for Id of this holded data.
     *
     * @param id - unique id of this data object
     * @see com.quanorix.commoncore.core.logs.ILogItem#setRecordId(int)
     */
    @Override
    public void setRecordId(int id) {
        // The id identifies this item as a log record and is set through this method after
        // construction.
        m_id = id;
    }

    /**
     * @param isStatusLog the m_isStatusLog to set
     */
    public void setStatusLog(boolean isStatusLog) {
        m_isStatusLog = isStatusLog;
    }

    /**
     * @param statusLogType the m_statusLogType to set
     */
    public void setStatusLogType(String statusLogType) {
        // Field default is "" rather than null, so an item that is not a status log still returns
        // a non-null type.
        m_statusLogType = statusLogType;
    }

}
