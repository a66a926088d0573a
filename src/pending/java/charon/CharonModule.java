/*
 * Supplies the dependencies for the reporting module through provider methods: a main-thread
 * executor, the debug monitor binding, a key decrypted from an embedded blob, a reports directory,
 * a SHA1 digest, an analytics store, a network client and an HTTP client. The methods share no
 * state. Only two call each other: provideKeyBytes wraps loadKey, and provideStore builds its path
 * through analyticsDirectory.
 */
package charon;

import android.content.Context;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import analytics.AnalyticsStore;

import dagger.Lazy;

import http.DefaultHttpClient;
import okhttp3.OkHttpClient;
import http.SecondaryHttpClient;

import net.NetworkClient;

import app.auth5.CryptoUtils;
import com.quanorix.debugmonitor.DebugMonitorBase;
import app.usb.IoUtils;
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingDebugMonitor;
import storage2.StoragePaths;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class CharonModule {
    public Executor provideMainExecutor(Context context) {
        return ContextCompat.getMainExecutor(context);
    }

    public DebugMonitorBase bindService(ReportingDebugMonitor reportingStore) {
        return reportingStore;
    }

    /**
     * Decrypts the key again on every call, since loadKey keeps no cache, and encodes the
     * resulting text with the platform default charset.
     */
    public static byte[] provideKeyBytes() {
        return loadKey().getBytes();
    }

    // Decrypts the embedded key material with the bundled key.
    public static String loadKey() {
        return IoUtils.readStream(CryptoUtils.decryptStream(new String(new byte[]{'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'}), new ByteArrayInputStream(Base64.decode("Inzlm77oV00MuhJD4kaWf8q0C6zj8vZ7NErLWtlp8tF3FL+aLcLRXlgE2mUwBq64kxD/z94Rf4m017QC8D/v0XZVLkA6DwARWxT+XE6CKLQ6mMF5homsVPPcdjW1TcKxEhPuoMEXqydQmClqomf182RBYA4Z2VJnisho8JQmqeBiSb1B32YmnIDYdpZbu0oH4USmsuCc4BHOo6bCTD4vXaBaDQHD6/HSRvlZIbMb4izDwIlf0j/g7dkoyL2vhtmUNtp5/v7Hw5Zs7uiUdMy+VQ==", 0))));
    }

    // Falls back to the files directory when the reports directory cannot be created.
    public static File provideReportsDirectory(Context context) {
        // Android's files directory already exists, so only the one child directory needs mkdir.
        File filesDir = context.getFilesDir();
        File file = new File(filesDir, "charon");
        // The exists check comes first, so a directory left by an earlier run is reused without
        // calling mkdir.
        if (file.exists() || file.mkdir()) {
            return file;
        }
        return filesDir;
    }

    /**
     * Returns null instead of throwing when the runtime has no SHA1 provider, so callers must
     * handle a null digest.
     */
    public static MessageDigest provideSha1Digest() {
        try {
            return MessageDigest.getInstance("SHA1");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static AnalyticsStore provideStore(StoragePaths storagePaths) {
        return new AnalyticsStore(analyticsDirectory(storagePaths));
    }

    public static String analyticsDirectory(StoragePaths storagePaths) {
        // The result ends in a separator, so names can be appended directly; for example a files
        // path of "/x" gives "/x/analytics/".
        return storagePaths.getFilesPathInstance() + File.separator + "analytics" + File.separator;
    }

    public static NetworkClient provideHttpClient() {
        // Sets all four timeouts to one minute, so the whole call is capped at one minute, as is
        // each connect, read or write step.
        return new NetworkClient.Builder().callTimeout(1, TimeUnit.MINUTES).connectTimeout(Duration.ofMinutes(1L)).readTimeout(Duration.ofMinutes(1L)).writeTimeout(Duration.ofMinutes(1L)).build();
    }

    public OkHttpClient provideWrapped(Lazy<DefaultHttpClient> defaultClient, Lazy<SecondaryHttpClient> secondaryClient) {
        // Only the default client is resolved here, and only when this method runs.
        return (OkHttpClient) defaultClient.get();
    }
}
