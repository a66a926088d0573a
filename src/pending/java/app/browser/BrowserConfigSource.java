/*
 * Loads browser configurations from the bundled asset configurations/browser_configurations.json
 * and publishes them through observe(). Because fromCallable is deferred, the asset is read and
 * parsed on the RxJava io scheduler anew for each subscriber.
 */
package app.browser;

import android.content.res.AssetManager;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import com.quanorix.framework.android.IAndroidApi;

import java.io.IOException;
import java.io.InputStream;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import app.usb.IoUtils;

public class BrowserConfigSource implements BrowserConfigProvider, IAndroidApi {
    public final AssetManager assets;

    public BrowserConfigSource(AssetManager assetManager) {
        this.assets = assetManager;
    }

    @Override
    public Observable observe() {
        return Observable.fromCallable(() -> loadConfigurations()).subscribeOn(Schedulers.io());
    }

    /**
     * Returns null when the asset cannot be opened or read, or when ConfigParser rejects its text,
     * and logs in both cases; under RxJava 3 a null from the callable in observe() ends the stream
     * with a NullPointerException instead of an item.
     */
    public final BrowserConfigurations loadConfigurations() {
        BrowserConfigurations browserConfigurations = null;
        try (InputStream open = this.assets.open("configurations/browser_configurations.json")) {
            browserConfigurations = ConfigParser.parseConfigurations(IoUtils.readStream(open));
        } catch (IOException e) {
            Logger.asError().set(getClass()).set(e).log("55cf59b5610ebf139a2ca8c196c5cd6a4fe17686280d2e0731d613ad2454a352");
        }
        if (browserConfigurations == null) {
            Logger.asType(Type.VERBOSE).log("d5a621a29c0c73343cedcc223e9714b0484adca5a8ba64236b075631775607db");
        }
        return browserConfigurations;
    }
}
