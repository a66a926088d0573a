/*
 * Copies each WebFileResource from the app's raw resources into rootDir under its file name, then
 * starts the WebServer. prepareWriteAsync chains the two steps: writing runs on the I/O scheduler,
 * and only after it completes does getServer run on the main thread. The endpoint, or the
 * IOException, becomes the Single's result. Not-found and I/O errors for a file are logged and
 * skipped, so startup goes on with whatever files were written.
 */
package app.dalbevo;

import android.content.res.Resources;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import com.quanorix.next.feature.dorlenor.hilt.qualifier.WebServerRootDir;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import bytestream.BufferedByteSink;
import bytestream.BufferedByteSource;
import bytestream.ByteSource;
import bytestream.ByteStreams;

import web.server.ServerEndpoint;
import web.server.WebServer;

/**
 * Writes a set of raw resource files into the web server root directory
 * and starts the {@link WebServer}.
 */
public class WebServerFiles {

    public final WebServer store;
    public final File rootDir;
    public final Set<WebFileResource> resources;
    public final Resources resourceRes;

    public WebServerFiles(
            WebServer store,
            @WebServerRootDir File rootDir,
            Set<WebFileResource> resources,
            Resources resourceRes) {
        this.store = store;
        this.rootDir = rootDir;
        this.resources = resources;
        this.resourceRes = resourceRes;
    }

    public final void writeFile(String fileName, ByteSource content) throws IOException {
        File outFile = new File(rootDir, fileName);

        // A leftover file that cannot be deleted is only logged; writing still goes ahead to the
        // same path.
        if (outFile.exists() && !outFile.delete()) {
            Logger.asType(Type.VERBOSE).set(getClass()).log("b182024d05243c48df5c1f2fbfcb0cbb5f1125a0e4075bd6e743d7c10ab767bc");
        }

        // Try-with-resources closes the sink even when writeAll throws, and the IOException still
        // reaches the caller.
        try (BufferedByteSink sink = ByteStreams.bufferSink(ByteStreams.fileSink(outFile))) {
            sink.writeAll(content);
        }
    }

    public final void writeAllResources() {
        for (WebFileResource res : resources) {
            // An unknown resource id throws NotFoundException while this header opens the stream,
            // and the catch below still handles it. The buffered source is closed after each file,
            // whether or not writeFile succeeded.
            try (BufferedByteSource inputFile = ByteStreams.bufferSource(ByteStreams.streamSource(resourceRes.openRawResource(res.getResourceId())))) {
                writeFile(res.getFileName(), inputFile);
            } catch (Resources.NotFoundException e) {
                Logger.asError().set(e).log("2c5c9fe1e6ddd49ec8f914e951f2e40606a7783c60b5ac8c2f5fda647ffe7050");
            } catch (IOException e) {
                Logger.asError().set(e).log("3714bcbd2e77bba30e1345ff66f43a299c76e456b66051d795a2e18c9239d480");
            }
        }
    }

    public final ServerEndpoint getServer() throws IOException {
        return store.start(0);
    }

    public Single<ServerEndpoint> prepareWriteAsync() {
        return Completable.fromAction(this::writeAllResources)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle(this::getServer);
    }

    public void stop() throws IOException {
        store.stop();
    }
}
