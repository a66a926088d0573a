package com.quanorix.commoncore.core.apphealth.library.countevent.database;

/**
 * One occurrence of a count event: its event id, the parameter of a parametrized event (null
 * otherwise) and the time it happened.
 */
public class CountRecordEntity {
    public final String m_eventId;
    public final String m_parameter;
    public final long m_record;

    public CountRecordEntity(String eventId, long record) {
        this(eventId, null, record);
    }

    public CountRecordEntity(String eventId, String parameter, long record) {
        m_eventId = eventId;
        m_parameter = parameter;
        m_record = record;
    }

    public String getEventId() {
        return m_eventId;
    }

    public String getParameter() {
        return m_parameter;
    }

    public long getRecord() {
        return m_record;
    }
}
