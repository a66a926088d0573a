package app.commands;

import app.command3.AcknowledgedMessage;
import app.command3.CommandFormatErrorMessage;
import app.command3.DataMessage;
import app.command3.ErrorMessage;
import app.command3.IdleMessage;
import app.command3.ReceivedCommandMessage;
import app.enrollment2.EnrolledProfile;
import app.flow3.MdmSyncManager;

import cp0.a0_2;
import cp0.w_2;

import device2.DeviceInfo;

import functional2.j_2;

import java.util.Objects;

import activation.request.MdmSender;

/**
 * Each method builds one outgoing message addressed to the server URL of the EnrolledProfile it
 * receives, and sends it through MdmSender.observeTask. The message is built inside the mapping
 * function, so the IMEI is read when the mapping runs, not when the method is called.
 */
public final class CommandRepository {
    public final MdmSyncManager session;
    public final DeviceInfo store;
    public final MdmSender deviceInfo;

    public CommandRepository(MdmSyncManager session, DeviceInfo store, MdmSender deviceInfo) {
        this.session = session;
        this.store = store;
        this.deviceInfo = deviceInfo;
    }

    public final w_2 findAll() {
        w_2 result = session.currentState().t(new j_2() {
            public final a0_2 mapProfile(EnrolledProfile profile) {
                // A null IMEI throws NullPointerException while mapping, not when findAll is
                // called.
                return deviceInfo.observeTask(new IdleMessage(profile.getServerUrl(), Objects.requireNonNull(store.getImei())));
            }

            @Override
            public Object apply(Object value) {
                return mapProfile((EnrolledProfile) value);
            }
        });
        return result;
    }

    /**
     * Sends an ErrorMessage that carries uuid and version unchanged.
     */
    public final w_2 findByIdAndVersion(String uuid, int version) {
        w_2 result = session.currentState().t(new j_2() {
            public final a0_2 mapProfile(EnrolledProfile profile) {
                return deviceInfo.observeTask(new ErrorMessage(profile.getServerUrl(), uuid, version, Objects.requireNonNull(store.getImei())));
            }

            @Override
            public Object apply(Object value) {
                return mapProfile((EnrolledProfile) value);
            }
        });
        return result;
    }

    /**
     * Sends an AcknowledgedMessage for uuid.
     */
    public final w_2 findById(String uuid) {
        w_2 result = session.currentState().t(new j_2() {
            public final a0_2 mapProfile(EnrolledProfile profile) {
                return deviceInfo.observeTask(new AcknowledgedMessage(profile.getServerUrl(), uuid, Objects.requireNonNull(store.getImei())));
            }

            @Override
            public Object apply(Object value) {
                return mapProfile((EnrolledProfile) value);
            }
        });
        return result;
    }

    /**
     * The payload array is passed to DataMessage as given.
     */
    public final w_2 findByIdAndPayload(String uuid, byte[] payload) {
        w_2 result = session.currentState().t(new j_2() {
            public final a0_2 mapProfile(EnrolledProfile profile) {
                return deviceInfo.observeTask(new DataMessage(profile.getServerUrl(), uuid, payload, Objects.requireNonNull(store.getImei())));
            }

            @Override
            public Object apply(Object value) {
                return mapProfile((EnrolledProfile) value);
            }
        });
        return result;
    }

    /**
     * Sends a ReceivedCommandMessage that carries code.
     */
    public final w_2 findByCode(String code) {
        w_2 result = session.currentState().t(new j_2() {
            public final a0_2 mapProfile(EnrolledProfile profile) {
                return deviceInfo.observeTask(new ReceivedCommandMessage(profile.getServerUrl(), code, Objects.requireNonNull(store.getImei())));
            }

            @Override
            public Object apply(Object value) {
                return mapProfile((EnrolledProfile) value);
            }
        });
        return result;
    }

    /**
     * Sends a CommandFormatErrorMessage that carries key.
     */
    public final w_2 findByKey(String key) {
        w_2 result = session.currentState().t(new j_2() {
            public final a0_2 mapProfile(EnrolledProfile profile) {
                return deviceInfo.observeTask(new CommandFormatErrorMessage(profile.getServerUrl(), key, Objects.requireNonNull(store.getImei())));
            }

            @Override
            public Object apply(Object value) {
                return mapProfile((EnrolledProfile) value);
            }
        });
        return result;
    }
}
