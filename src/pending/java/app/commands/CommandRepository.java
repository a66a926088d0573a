/*
 * Sends status messages to the MDM server for the currently enrolled profile. Each method waits
 * for session.currentState() to emit the enrolled profile. Inside flatMap it then builds one
 * message type for that profile's server URL, stamps it with the device IMEI from store and hands
 * it to deviceInfo.observeTask, whose Single becomes the result. The IMEI is read only when the
 * profile arrives. A null IMEI throws inside flatMap, which RxJava delivers as an onError signal
 * of the returned Single. Each method differs only in the message class and the command fields it
 * carries.
 */
package app.commands;

import app.command3.AcknowledgedMessage;
import app.command3.CommandFormatErrorMessage;
import app.command3.DataMessage;
import app.command3.ErrorMessage;
import app.command3.IdleMessage;
import app.command3.ReceivedCommandMessage;
import app.enrollment2.EnrolledProfile;
import app.flow3.MdmSyncManager;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Single;

import com.quanorix.commoncore.androidapi.DeviceInfo;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

import activation.request.MdmSender;

public final class CommandRepository {
    public final MdmSyncManager session;
    /**
     * Supplies the IMEI stamped on every message.
     */
    public final DeviceInfo store;
    /**
     * The sender whose observeTask performs each request; the Single it returns is what every
     * method returns.
     */
    public final MdmSender deviceInfo;

    public CommandRepository(MdmSyncManager session, DeviceInfo store, MdmSender deviceInfo) {
        this.session = session;
        this.store = store;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Takes no command id: the IdleMessage carries only the server URL and the IMEI.
     */
    public final Single findAll() {
        Single result = session.currentState().flatMap(new Function() {
            public final SingleSource mapProfile(EnrolledProfile profile) {
                return deviceInfo.observeTask(new IdleMessage(profile.getServerUrl(), Objects.requireNonNull(store.getIMEI())));
            }

            @Override
            public Object apply(Object value) {
                return mapProfile((EnrolledProfile) value);
            }
        });
        return result;
    }

    /**
     * Sends an ErrorMessage carrying the command uuid and the version number.
     */
    public final Single findByIdAndVersion(String uuid, int version) {
        Single result = session.currentState().flatMap(new Function() {
            public final SingleSource mapProfile(EnrolledProfile profile) {
                return deviceInfo.observeTask(new ErrorMessage(profile.getServerUrl(), uuid, version, Objects.requireNonNull(store.getIMEI())));
            }

            @Override
            public Object apply(Object value) {
                return mapProfile((EnrolledProfile) value);
            }
        });
        return result;
    }

    /**
     * Sends an AcknowledgedMessage for the command uuid.
     */
    public final Single findById(String uuid) {
        Single result = session.currentState().flatMap(new Function() {
            public final SingleSource mapProfile(EnrolledProfile profile) {
                return deviceInfo.observeTask(new AcknowledgedMessage(profile.getServerUrl(), uuid, Objects.requireNonNull(store.getIMEI())));
            }

            @Override
            public Object apply(Object value) {
                return mapProfile((EnrolledProfile) value);
            }
        });
        return result;
    }

    /**
     * The payload bytes go into the DataMessage alongside the command uuid.
     */
    public final Single findByIdAndPayload(String uuid, byte[] payload) {
        Single result = session.currentState().flatMap(new Function() {
            public final SingleSource mapProfile(EnrolledProfile profile) {
                return deviceInfo.observeTask(new DataMessage(profile.getServerUrl(), uuid, payload, Objects.requireNonNull(store.getIMEI())));
            }

            @Override
            public Object apply(Object value) {
                return mapProfile((EnrolledProfile) value);
            }
        });
        return result;
    }

    /**
     * Sends the given code in a ReceivedCommandMessage.
     */
    public final Single findByCode(String code) {
        Single result = session.currentState().flatMap(new Function() {
            public final SingleSource mapProfile(EnrolledProfile profile) {
                return deviceInfo.observeTask(new ReceivedCommandMessage(profile.getServerUrl(), code, Objects.requireNonNull(store.getIMEI())));
            }

            @Override
            public Object apply(Object value) {
                return mapProfile((EnrolledProfile) value);
            }
        });
        return result;
    }

    /**
     * Sends the key in a CommandFormatErrorMessage.
     */
    public final Single findByKey(String key) {
        Single result = session.currentState().flatMap(new Function() {
            public final SingleSource mapProfile(EnrolledProfile profile) {
                return deviceInfo.observeTask(new CommandFormatErrorMessage(profile.getServerUrl(), key, Objects.requireNonNull(store.getIMEI())));
            }

            @Override
            public Object apply(Object value) {
                return mapProfile((EnrolledProfile) value);
            }
        });
        return result;
    }
}
