/*
 * Sends native command 1901 describing the product, the device and the installed version, and
 * turns the reply into a FileEntry naming the file to download. The architecture, the
 * premium-level value and the app build version are captured once in the constructor and reused
 * for every request.
 */
package appdownload;

import android.os.Build;

import app.command2.NativeCallResult;
import app.command2.NativeCommandExecutor;

import app.config6.LicenseType;
import app.config6.NullSafeStrings;

import io.reactivex.rxjava3.core.Single;

import app.data.FileEntry;

import com.quanorix.commoncore.androidapi.DeviceInfo;

import app.features.FeatureConfigDefaults;

import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingProvider;

import app.shared2.VersionComparator;

import com.quanorix.utilities.StringUtils;

public class ProductRequestBuilder {
    public final DeviceInfo.Architecture architecture;
    public final long premiumLevel;
    public final String appVersion;
    public final NativeCommandExecutor responseParser;

    public ProductRequestBuilder(DeviceInfo.Architecture cpuArch, FeatureConfigDefaults featureConfigDefaults, ReportingProvider profileSource, NativeCommandExecutor nativeCommandExecutor) {
        this.architecture = cpuArch;
        // Sent later as a decimal string under key 3.
        this.premiumLevel = featureConfigDefaults.getDelayForLevel(LicenseType.PREMIUM);
        this.appVersion = profileSource.getBuildVersion();
        this.responseParser = nativeCommandExecutor;
    }

    public Single createRequest(String str, String str2, String str3) {
        return buildRequest(str, str2, str3);
    }

    // 0 when the architecture is neither a 32-bit nor a 64-bit one.
    public final int getBitness() {
        if (DeviceInfo.Architecture.X86_32 == this.architecture || DeviceInfo.Architecture.ARM_32 == this.architecture) {
            return 32;
        }
        if (DeviceInfo.Architecture.X86_64 == this.architecture || DeviceInfo.Architecture.ARM_64 == this.architecture) {
            return 64;
        }
        return 0;
    }

    public final FileEntry parseResponse(NativeCallResult nativeCallResult) {
        // The reply's params at keys 2, 8 and 7 become the entry's name, label and size. 0L is
        // passed as the size's fallback. A missing or empty label throws RequestException, which
        // fails the returned Single.
        String name = nativeCallResult.getParams().getString(2);
        String label = nativeCallResult.getParams().getString(8);
        long size = nativeCallResult.getParams().getLong(7, 0L);
        if (StringUtils.isNullOrEmpty(label)) {
            throw new RequestException();
        }
        return new FileEntry(name, label, size);
    }

    public final Single buildRequest(String str, String str2, String str3) {
        // A null or empty installed version is sent as 0. Otherwise it is converted with
        // versionToLong.
        long version = !StringUtils.isNullOrEmpty(str2) ? VersionComparator.versionToLong(NullSafeStrings.nullToEmpty(str2)) : 0L;
        long versionToLong = VersionComparator.versionToLong(this.appVersion);
        int bitness = getBitness();
        // Key 1 carries AppInfo's file URL, key 6 the decoded metadata text and key 11 the
        // installed version. Key 5 is "arm32" only when bitness is 32. For example, X86_64 gives
        // "arm64" with 64 under key 9, and an unlisted architecture gives "arm64" with 0 under key
        // 9. The reply is mapped through parseResponse.
        return this.responseParser.newRequestBuilder().putString(1, str3).putLong(2, versionToLong).putString(3, String.valueOf(this.premiumLevel)).putString(4, "Android").putString(5, bitness == 32 ? "arm32" : "arm64").putString(6, str).putInt(9, bitness).putLong(10, Build.VERSION.SDK_INT).putLong(11, version).send(1901).A(nativeCallResult -> {
            return parseResponse((NativeCallResult) nativeCallResult);
        });
    }

    /**
     * Thrown when a reply lacks a file label.
     */
    public static class RequestException extends RuntimeException {
        public RequestException() {
        }
    }
}
