/*
 * Supplies browser configurations from a cache file and from downloads made through a native
 * command. observe() builds one shared stream that merges two branches. The local branch reads the
 * cache file and downloads only when the file yields nothing usable. The remote branch downloads
 * again each time the updater reports a completed status, once the usage-access Completable
 * finishes. Downloads that parse are written back to the file, and failures surface to subscribers
 * as EMPTY.
 */
package app.browser;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import app.command2.NativeCallResult;
import app.command2.NativeCommandExecutor;

import app.inject2.DependencyProvider;

import com.quanorix.framework.android.IAndroidApi;

import app.usb.IoUtils;

import audit.usage.UsageAccessRepository;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.quanorix.commoncore.core.module.modules.updater.UpdaterModule;

import com.quanorix.logger.loggerv2.Logger;

import state.StatusCode;

import storage2.StoragePaths;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class CachedConfigSource implements BrowserConfigProvider, IAndroidApi, DependencyProvider {
    /**
     * Built on the first observe() call and reused afterwards, so all subscribers share one
     * stream.
     */
    public Observable cached = null;
    public final String filePath;
    public final NativeCommandExecutor client;
    public final UsageAccessRepository dispatcher;

    public CachedConfigSource(NativeCommandExecutor client, StoragePaths storagePaths, UsageAccessRepository dispatcher) {
        this.filePath = storagePaths.getCachePath() + File.separator + "browser_configurations.json";
        this.client = client;
        this.dispatcher = dispatcher;
    }

    public final Observable buildRemoteSource() {
        // Emits each completed StatusCode from UpdaterModule and drops other statuses; nothing
        // upstream is subscribed until observeAccess completes.
        return this.dispatcher.observeAccess()
                .andThen(observeDependency(UpdaterModule.class)
                        .flatMapObservable(module -> ((UpdaterModule) module).observeStatus())
                        .filter(status -> ((StatusCode) status).isCompleted()));
    }

    @Override
    public Observable observe() {
        // replay(1).autoConnect() connects on the first subscriber and hands later subscribers the
        // latest configuration without reading or downloading again.
        if (this.cached == null) {
            // Cached file first, then a fresh download after each completed update
            this.cached = Observable.merge(buildRemoteSource().flatMapSingle(status -> fetchOnStatus((StatusCode) status)), localSource().toObservable()).replay(1).autoConnect().subscribeOn(Schedulers.io());
        }
        return this.cached;
    }

    /**
     * The status is ignored; every completed update triggers the same download.
     */
    public final SingleSource fetchOnStatus(StatusCode statusCode) {
        return fetchRemoteConfig();
    }

    /**
     * Only the EMPTY sentinel, checked by identity, leads to a download. Any other result passes
     * through as it is. A null from a failed parse arrives here as EMPTY.
     */
    public final SingleSource resolveRemote(BrowserConfigurations nullResult) {
        return nullResult == BrowserConfigurations.EMPTY ? fetchRemoteConfig() : Single.just(nullResult);
    }

    /**
     * A null read is mapped to EMPTY here because RxJava 3 sources cannot emit null; resolveRemote
     * then turns EMPTY into a download.
     */
    public final Single localSource() {
        return Single.fromCallable(() -> {
            BrowserConfigurations configurations = readFromFile();
            return configurations != null ? configurations : BrowserConfigurations.EMPTY;
        }).flatMap(configurations -> resolveRemote((BrowserConfigurations) configurations));
    }

    /**
     * The request parameters and command number are passed to the executor as given. If
     * parseBuffer returns null, map signals an error in RxJava 3, so that case ends as EMPTY, like
     * any request error.
     */
    public final Single fetchRemoteConfig() {
        return this.client.newRequestBuilder()
                .withParam(2, 0)
                .withParam(3, 2)
                .execute(121)
                .map(result -> extractPayload((NativeCallResult) result))
                .map(buffer -> parseBuffer((ByteBuffer) buffer))
                .onErrorReturnItem(BrowserConfigurations.EMPTY)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns EMPTY when the file is missing or reading it throws, and null when ConfigParser
     * rejects the text, because parseConfigurations catches its own errors.
     */
    public final BrowserConfigurations readFromFile() {
        File file = new File(this.filePath);
        BrowserConfigurations nullResult = BrowserConfigurations.EMPTY;
        if (file.exists()) {
            try {
                nullResult = ConfigParser.parseConfigurations(IoUtils.readText(file));
            } catch (Exception e) {
                Logger.asError().set(getClass()).set(e).log("fca205ee0971ef50e8210bae4b8bfa9e5efad673d083142f4958b7cc7d7a8f0c");
            }
        }
        return nullResult;
    }

    /**
     * Wraps the bytes of param 1 only when getInt(0, 1) on the result params gives 0; otherwise
     * the empty buffer makes parseBuffer return EMPTY.
     */
    public final ByteBuffer extractPayload(NativeCallResult nativeCallResult) {
        ByteBuffer buffer = ByteBuffer.allocate(0);
        return nativeCallResult.getParams().getInt(0, 1) == 0 ? ByteBuffer.wrap(nativeCallResult.getParams().getBytes(1)) : buffer;
    }

    /**
     * Decodes with the platform default charset and caches the raw text only when it parsed to a
     * real result, so an empty or unparsable payload never overwrites the existing file.
     */
    public final BrowserConfigurations parseBuffer(ByteBuffer byteBuffer) {
        String charBuffer = Charset.defaultCharset().decode(byteBuffer).toString();
        BrowserConfigurations nullResult = BrowserConfigurations.EMPTY;
        if (!charBuffer.isEmpty()) {
            try {
                nullResult = ConfigParser.parseConfigurations(charBuffer);
            } catch (Exception e) {
                Logger.asError().set(getClass()).set(e).log("54d7a56e99eed526cda1fe2190906c6c129e976aa58742f2b76168af47fb5098");
            }
        }
        if (nullResult != null && nullResult != BrowserConfigurations.EMPTY) {
            saveToFile(charBuffer);
        }
        return nullResult;
    }

    public final void saveToFile(String str) {
        IoUtils.writeText(new File(this.filePath), str);
    }
}
