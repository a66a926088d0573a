/*
 * Builds native command requests for an unlock-code exchange and returns the replies as RxJava
 * Singles. requestUnlockCode sends the protocol version and the device IMEI under command 101 and
 * turns the reply into a code string. resetPassword sends the password, the IMEI and an hour stamp
 * under command 102 and turns the reply into a Boolean. The protocol version is sent in the code
 * request and checked again against each reset reply, so both calls depend on the same
 * ALLOW_OFFLINE_OPTION setting.
 */
package app.resetcode;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.command2.NativeCallResult;
import app.command2.NativeCommandExecutor;
import app.features.FeatureConfigDefaults;
import com.quanorix.framework.android.IAndroidApi;
import app.time.TimeSource;
import io.reactivex.rxjava3.core.Single;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commontools.utils.ApplicationEventLogDebugMonitor;

public class ResetCodePresenter implements IAndroidApi {
  public final NativeCommandExecutor api;

  public final DeviceInfo deviceInfo;

  public final TimeSource clock;
  public final FeatureConfigDefaults settings;

  public ResetCodePresenter(final NativeCommandExecutor api,
                            final DeviceInfo deviceInfo,
                            final TimeSource clock,
                            final FeatureConfigDefaults settings) {
    this.api = api;
    this.deviceInfo = deviceInfo;
    this.clock = clock;
    this.settings = settings;
  }

  public Single resetPassword(final String password) {
    final Single fallbackValue = Single.just(Boolean.FALSE);
    // The attempt is logged with the IMEI before the length check runs, so rejected passwords are
    // logged as well.
    Logger.asType(Type.VERBOSE).set(ApplicationEventLogDebugMonitor.class).set("deviceId", this.deviceInfo.getIMEI()).log("Reset password attempt");

    // getBytes uses the platform default charset, so the limit counts encoded bytes, not
    // characters. For example, 33 ASCII characters pass, while 34 return the prebuilt FALSE Single
    // with no native call; multi-byte characters use up the limit faster.
    if (password.getBytes().length > 33) {
      return fallbackValue;
    }

    // The stamp is eight digits: two-digit year, month, day and hour, in the formatter's default
    // time zone. It therefore changes once per hour of the TimeSource clock.
    SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHH", Locale.ROOT);
    String unlockHour = formatter.format(Long.valueOf(clock.getCurrentTimeMillis()));

    // Keys 4, 2 and 6 carry the password, the IMEI and the hour stamp. The reply goes to
    // isSuccessfulResponse through A, the two schedulers are given to P and C, and logUnlockResult
    // is the lambda given to p.
    return api.newRequestBuilder()
        .putString(4,
            password)

        .putString(2,
            deviceInfo.getIMEI())

        .putString(6,
            unlockHour)

        .execute(102)

        .A(response -> isSuccessfulResponse((NativeCallResult)response))
        .P(io.reactivex.rxjava3.schedulers.Schedulers.computation())
        .C(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

        .p(result -> logUnlockResult((Boolean)result));
  }

  public final void logUnlockResult(Boolean result) {
    Logger.asType(Type.VERBOSE).set(ApplicationEventLogDebugMonitor.class)
        .set("result", result)
        .log("Unlock code result ");
  }

  public Single requestUnlockCode() {

    return api.newRequestBuilder()

        .putInt(3,
            getProtocolVersion())

        .putString(2,
            deviceInfo.getIMEI())

        .execute(101)

        .A(response -> extractUnlockCode((NativeCallResult)response))

        .P(io.reactivex.rxjava3.schedulers.Schedulers.computation())
        .C(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
  }

  /**
   * Both checks must hold. Key 5 must be 0, and a missing key 5 defaults to -11 and fails. Key 3
   * must equal getProtocolVersion(), and a missing key 3 defaults to 0, which matches neither 1
   * nor 2.
   */
  public final boolean isSuccessfulResponse(final NativeCallResult result) {

    return result.getParams().getInt(5, -11) == 0
        &&

        result.getParams().getInt(3, 0) == getProtocolVersion();
  }

  /**
   * When key 4 is absent, this returns an empty string, so a reply without a code yields "".
   */
  public final String extractUnlockCode(final NativeCallResult result) {
    return result.getParams().getString(4, "");
  }

  /**
   * Returns 2 when ALLOW_OFFLINE_OPTION is true and 1 otherwise. The setting is read on every
   * call, so a change between a code request and a reset reply changes what isSuccessfulResponse
   * expects.
   */
  public final int getProtocolVersion() {
    return (Boolean) settings.get(FeatureConfigDefaults.ALLOW_OFFLINE_OPTION) ? 2 : 1;
  }
}
