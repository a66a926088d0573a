/*
 * Fetches a URL's whole body into memory as a ByteArrayOutputStream. It refuses to start without a
 * network or a URL, and fetchDataAsync wraps the fetch in a lazy Single that retries on failure.
 */
package appdownload;

import android.accounts.NetworkErrorException;

import io.reactivex.rxjava3.core.Single;

import device2.NetworkStatusProvider;

import app.auth5.HttpConnection;

import java.io.ByteArrayOutputStream;

import com.quanorix.utilities.StringUtils;

public class HttpFetcher {
    public final NetworkStatusProvider networkMonitor;

    public HttpFetcher(NetworkStatusProvider networkStatusProvider) {
        this.networkMonitor = networkStatusProvider;
    }

    public Single fetchDataAsync(String str) {
        // retry(3) resubscribes after any error, including a missing network or an empty URL, so a
        // failing fetch is attempted four times in total before the error reaches the subscriber.
        return Single.fromCallable(() -> {
            return fetchData(str);
        }).retry(3L);
    }

    public final ByteArrayOutputStream downloadData(String str) throws NetworkErrorException {
        // The network check comes before the URL check, so with no network an empty URL still
        // reports NetworkErrorException.
        if (!this.networkMonitor.isNetworkAvailable()) {
            throw new NetworkErrorException();
        }
        if (StringUtils.isNullOrEmpty(str)) {
            throw new IllegalArgumentException();
        }
        HttpConnection connection = new HttpConnection.Builder().setUrl(str).setTimeoutMultiplier(2).build();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            connection.downloadTo(byteArrayOutputStream);
        } finally {
            connection.disconnect();
        }
        return byteArrayOutputStream;
    }

    public final ByteArrayOutputStream fetchData(String str) throws NetworkErrorException {
        return downloadData(str);
    }
}
