package com.quanorix.endpoint.antitheft.core.logs;

import com.quanorix.commoncore.androidapi.Contacts;
import com.quanorix.commoncore.common.serialization.IReader;
import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.IWriter;
import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsLogItem.STATUS;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Aggregates multiple Antitheft SMS logs into one flow.</p>
 */
public class AntitheftSmsAggregatedLog implements ISerializable {

    public List<AntitheftSmsLogItem> m_logs;
    public Flow m_flow;
    /**
     * Number of steps filled so far. It stays equal to m_logs.size(), which write() relies on.
     */
    public int m_currentStepId = 0;

    public AntitheftSmsAggregatedLog() {
        m_logs = new ArrayList<AntitheftSmsLogItem>();
    }

    public AntitheftSmsAggregatedLog(final AntitheftSmsLogItem smsLog) {
        m_logs = new ArrayList<AntitheftSmsLogItem>();
        m_logs.add(smsLog);

        m_flow = findFlowForLog(smsLog.getType());
        // The log matched step 1, so a synthetic step-0 log is inserted to keep step indexes
        // aligned with m_logs.
        if (m_flow != null && m_currentStepId > 1) {
            m_logs.add(0, createLogForMissingFirstStep(m_flow, smsLog));
        }
    }

    //creates the first log of the flow when the given log matched a later step, dated just before it
    public final AntitheftSmsLogItem createLogForMissingFirstStep(final Flow flow, final AntitheftSmsLogItem followingLog) {
        AntitheftSmsLogItem firstLog = new AntitheftSmsLogItem();
        // One millisecond earlier, so the synthetic log orders before the log that follows it.
        firstLog.setDateTime(followingLog.getDateTime() - 1);
        firstLog.setType(flow.getFirstStep());
        // SENT keeps the flow active for addLogToFlow.
        firstLog.setStatus(STATUS.SENT);
        firstLog.setPhoneNumber(followingLog.getPhoneNumber());
        return firstLog;
    }

    public final Flow findFlowForLog(final SmsLogType smsLogType) {
        Flow flow = null;
        // Only steps 0 and 1 are tried, and the first flow in enum order wins. FIND_CONFIRMED
        // therefore resolves to FIND, not FIND_ONE_LOCATION. The counter ends at 1 for a step-0
        // match and at 2 otherwise, including when nothing matched.
        while (flow == null && m_currentStepId <= 1) {
            for (Flow validFlow : Flow.values()) {
                if (validFlow.getSteps().length > m_currentStepId && validFlow.getSteps()[m_currentStepId] == smsLogType) {
                    flow = validFlow;
                    break;
                }
            }
            m_currentStepId++;
        }

        return flow;
    }

    /**
     * Rejects the log if the number differs from the last log's number, or if the first log's
     * status is neither SENT nor UNDEFINED; && binds tighter than ||.
     */
    public boolean addLogToFlow(final AntitheftSmsLogItem smsLog) {
        //check if log is associated with same phone number
        if (!Contacts.isSameNumber(getPhoneNumber(), smsLog.getPhoneNumber()) ||
                //check if flow is still active
                getFirstLog().getStatus()!= STATUS.SENT && getFirstLog().getStatus()!= STATUS.UNDEFINED) {
            return false;
        }

        //check if log goes right after the last already added
        if(getNextStep() == smsLog.getType()) {
            m_currentStepId++;
            m_logs.add(smsLog);
            return true;
        }

        //or if this is already full flow, you can create new one with the same firstlog
        else if(isFull() && m_flow.getNextFlow(smsLog.getType())!=null) {
            m_flow = m_flow.getNextFlow(smsLog.getType());
            m_currentStepId++;
            m_logs.add(smsLog);
            return true;
        }

        return false;
    }

    /**
     * Needs m_flow, so this and the step getters apply only when isInitialized() is true.
     */
    public final boolean isFull() {
        return m_currentStepId == m_flow.getSteps().length;
    }

    public boolean isInitialized() {
        return m_flow != null;
    }

    public final boolean hasGivenStep(final int id) {
        // -1 means the flow has no such step. The result is also false while that step has not
        // arrived yet.
        return id != -1 && id < m_logs.size();
    }

    //<editor-fold desc="Getters for all fields from log stored in logflow (store by log-step id)">
    public Integer getAccuracy() {
        return hasGivenStep(m_flow.getLocationStepIndex()) ? m_logs.get(m_flow.getLocationStepIndex()).getAccuracy() : null;
    }

    /**
     * The date and the phone number come from the latest log in the flow.
     */
    public long getDateTime() {
        return getLastLog().getDateTime();
    }

    public String getDeviceId() {
        return hasGivenStep(m_flow.getDeviceIdStepIndex()) ? m_logs.get(m_flow.getDeviceIdStepIndex()).getDeviceId() : null;
    }

    public String getImei() {
        return hasGivenStep(m_flow.getConfirmedStepIndex()) ? m_logs.get(m_flow.getConfirmedStepIndex()).getImei() : null;
    }

    public String getImsi() {
        return hasGivenStep(m_flow.getConfirmedStepIndex()) ? m_logs.get(m_flow.getConfirmedStepIndex()).getImsi() : null;
    }

    public AntitheftSmsLogItem getFirstLog() {
        return m_logs.get(0);
    }

    public SmsLogType getFirstLogTypeOfFlow() {
        return m_flow.getFirstStep();
    }

    public Flow getFlow() {
        return m_flow;
    }

    public AntitheftSmsLogItem getLastLog() {
        return m_logs.get(m_logs.size() - 1);
    }

    public SmsLogType getLastLogTypeOfFLow() {
        // Needs at least one filled step.
        return m_flow.getSteps()[m_currentStepId - 1];
    }

    public Double getLatitude() {
        return hasGivenStep(m_flow.getLocationStepIndex()) ? m_logs.get(m_flow.getLocationStepIndex()).getLatitude() : null;
    }

    public Double getLongitude() {
        return hasGivenStep(m_flow.getLocationStepIndex()) ? m_logs.get(m_flow.getLocationStepIndex()).getLongitude() : null;
    }

    public List<AntitheftSmsLogItem> getLogs() {
        return m_logs;
    }

    public SmsLogType getNextStep() {
        return m_currentStepId < m_flow.getSteps().length ? m_flow.getSteps()[m_currentStepId] : null;
    }

    public String getPhoneNumber() {
        return getLastLog().getPhoneNumber();
    }
    //</editor-fold>

    //<editor-fold desc="Enum defining all possible aggregated unconfirmed sms log flows">
    //order of these is used for getting flow validated when new message arrives!
    //also for finding the correct flow for already added log
    public enum Flow {
        FIND(SmsLogType.FIND_SENT, SmsLogType.FIND_CONFIRMED),
        FIND_ONE_LOCATION(SmsLogType.FIND_SENT, SmsLogType.FIND_CONFIRMED, SmsLogType.FIND_LOCATION_RECEIVED),
        FIND_NO_LOCATION(SmsLogType.FIND_SENT, SmsLogType.FIND_CONFIRMED, SmsLogType.FIND_UNAVAILABLE),
        FIND_TWO_LOCATIONS(SmsLogType.FIND_SENT, SmsLogType.FIND_CONFIRMED, SmsLogType.FIND_LOCATION_RECEIVED, SmsLogType.FIND_LOCATION_RECEIVED),
        LOCK(SmsLogType.LOCK_SENT, SmsLogType.LOCK_CONFIRMED),
        UNLOCK(SmsLogType.UNLOCK_SENT, SmsLogType.UNLOCK_CONFIRMED),
        SIREN(SmsLogType.SIREN_SENT, SmsLogType.SIREN_CONFIRMED),
        FACTORY_RESET(SmsLogType.FACTORY_RESET_SENT, SmsLogType.FACTORY_RESET_CONFIRMED, SmsLogType.WIPE_STARTED,
            SmsLogType.WIPE_FINISHED_FACTORY_RESET_STARTED),
        WIPE(SmsLogType.WIPE_SENT, SmsLogType.WIPE_CONFIRMED, SmsLogType.WIPE_STARTED, SmsLogType.WIPE_FINISHED),
        DEVICE_LOST_OR_STOLEN(SmsLogType.DEVICE_LOST_OR_STOLEN);

        public final SmsLogType[] m_steps;


        Flow(final SmsLogType... arr) {
            m_steps = arr;
        }

        public SmsLogType getFirstStep() {
            return m_steps[0];
        }

        public SmsLogType[] getSteps() {
            return m_steps;
        }

        /**
         * If this flow has some defined "location" data log, return the index of associated log element
         *
         * @return index of log element containing data for location of this log
         */
        public int getLocationStepIndex() {
            // For two locations, index 3 is the second fix, so the latest coordinates are
            // reported.
            return this == FIND_ONE_LOCATION ? 2 : this == FIND_TWO_LOCATIONS ? 3 : -1;
        }

        /**
         * If this flow has some defined "deviceId" data log, return the index of associated log element
         *
         * @return index of log element containing data for deviceId of this log
         */
        public int getDeviceIdStepIndex() {
            return this == DEVICE_LOST_OR_STOLEN ? 0 : -1;
        }

        /**
         * If this flow has some defined "confirmed" log, return the index of associated log element
         * (this can be used for getting data from confirmed log - for example imei, imsi,...)
         *
         * @return index of log element tagged as confirmed
         */
        public int getConfirmedStepIndex() {
            return this != DEVICE_LOST_OR_STOLEN ? 1 : -1;
        }

        /**
         * For given next log type return according flow.
         *
         * @param nextLogType type of incoming log, for which method chooses according flow
         * @return flow which given log type could expand
         */
        public Flow getNextFlow(SmsLogType nextLogType) {
            // Only these three transitions exist. Any other log type arriving after a full flow is
            // not added to it.
            return this == FIND && nextLogType == SmsLogType.FIND_LOCATION_RECEIVED ? FIND_ONE_LOCATION :
                this == FIND && nextLogType == SmsLogType.FIND_UNAVAILABLE  ? FIND_NO_LOCATION :
                    this == FIND_ONE_LOCATION && nextLogType == SmsLogType.FIND_LOCATION_RECEIVED ? FIND_TWO_LOCATIONS : null;
        }
    }
    //</editor-fold>

    //<editor-fold desc="Methods for ISerializable interface">
    @Override
    public void read(IReader source) {
        // The flow is stored by ordinal, so reordering or inserting Flow constants changes how
        // stored data is read. Logs are appended, so read expects a freshly constructed instance.
        int flowId = source.readInt(1000);
        m_flow = Flow.values()[flowId];
        m_currentStepId = source.readInt(1001);
        // Items use keys 0 to count-1, which stay below the 1000 and 1001 keys for at most four
        // steps.
        for(int i=0; i<m_currentStepId; i++) {
            m_logs.add(source.readSerializableItem(i, AntitheftSmsLogItem.class));
        }
    }

    @Override
    public void write(IWriter destination) {
        destination.writeInt(1000, m_flow.ordinal());
        destination.writeInt(1001, m_currentStepId);
        for(int i=0; i<m_currentStepId; i++) {
            destination.writeSerializableItem(i, m_logs.get(i));
        }
    }
    //</editor-fold>
}
