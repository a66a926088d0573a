/*
 * Sends a push token to the device-management server. syncToken waits for the current enrolled
 * profile, then builds a TokenUpdateRequest from the profile's check-in URL, the token and the
 * device IMEI, and hands it to the sender, whose result becomes the returned Single.
 */
package account.token.sync;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

import app.flow3.MdmSyncManager;

import com.quanorix.commoncore.androidapi.DeviceInfo;

import activation.request.MdmSender;

import app.enrollment2.EnrolledProfile;

import push.registration.PushMessageRegistration;

public final class AccountTokenSync {
    public final DeviceInfo api;
    public final MdmSender repository;
    public final MdmSyncManager sessionProvider;

    public AccountTokenSync(MdmSyncManager mdmSyncManager, DeviceInfo deviceInfo, MdmSender mdmSender) {
        this.sessionProvider = mdmSyncManager;
        this.api = deviceInfo;
        this.repository = mdmSender;
    }

    public final Single syncToken(final PushMessageRegistration token) {
        // The request is built inside flatMap, so nothing is read from the profile or the device
        // until currentState emits a profile.
        Single result = this.sessionProvider.currentState().flatMap(new Function() {
            public final SingleSource apply(EnrolledProfile enrolledProfile) {
                MdmSender mdmSender = AccountTokenSync.this.repository;
                okhttp3.HttpUrl checkInUrl = enrolledProfile.getCheckInUrl();
                PushMessageRegistration pushMessageRegistration = token;
                DeviceInfo deviceInfo = AccountTokenSync.this.api;
                // A null IMEI makes requireNonNull throw inside the mapper, which RxJava turns
                // into an error on the returned Single, and no request is sent.
                String imei = Objects.requireNonNull(deviceInfo.getIMEI());
                return mdmSender.observeTask(new TokenUpdateRequest(checkInUrl, pushMessageRegistration, imei));
            }

            @Override
            public Object apply(Object obj) {
                return apply((EnrolledProfile) obj);
            }
        });
        return result;
    }
}
