/*
 * Persists MDM payloads on disk and exposes each file operation as a lazy RxJava source. Each
 * async method wraps a static helper in fromCallable or fromAction, runs it on the I/O scheduler
 * and delivers the result on the Android main thread. The helpers resolve identifiers through
 * resolvePath, then read, write or delete with Tools, writing each payload's dictionary as UTF-8
 * plist text.
 */
package app.flow3;

import com.quanorix.mdmcore.core.modules.MDMPayload;
import com.quanorix.mdmcore.core.modules.MDMPayloadContainer;

import io.reactivex.rxjava3.core.Single;

import com.quanorix.commoncore.androidapi.Tools;

import kotlin.Unit;

import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmXmlParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

/**
 * Keeps each payload as an XML plist file named by its identifier inside directory. All file
 * access is serialized on lock.
 */
public final class PayloadStore {
    /**
     * Root of every payload file; resolvePath rejects any identifier that does not canonicalize to
     * a path beneath it.
     */
    public final File directory;
    /**
     * There is one monitor per store instance, so two PayloadStore objects over the same directory
     * do not exclude each other.
     */
    public final Object lock;

    public PayloadStore(File directory) {
        this.directory = directory;
        this.lock = new Object();
    }

    /**
     * Returns the canonical path of identifier relative to directory. An IOException is rethrown
     * unchecked, without wrapping.
     */
    public final String resolvePath(String identifier) {
        try {
            // Canonicalizing resolves dot segments and symbolic links first, so an identifier such
            // as ../x under directory /data/p becomes /data/x and fails the check below.
            String canonicalPath = new File(this.directory, identifier).getCanonicalPath();
            canonicalPath.getClass();
            // The appended separator blocks sibling prefixes: with directory /data/p, the path
            // /data/p2/x starts with /data/p but not with /data/p/.
            if (!canonicalPath.startsWith(this.directory.getCanonicalPath() + File.separator)) {
                throw new IOException("Path outside store directory: " + identifier);
            }
            return canonicalPath;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final Single loadPayload(String identifier) {
        identifier.getClass();
        // fromCallable defers the read, so each new subscription reads and parses the file again.
        Single readPay = Single.fromCallable(() -> readPayload(this, identifier))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        readPay.getClass();
        return readPay;
    }

    public final io.reactivex.rxjava3.core.Completable deletePayloadAsync(String identifier) {
        identifier.getClass();
        io.reactivex.rxjava3.core.Completable action = io.reactivex.rxjava3.core.Completable.fromAction(() -> deletePayload(this, identifier))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        action.getClass();
        return action;
    }

    public final io.reactivex.rxjava3.core.Completable savePayloadAsync(MDMPayload payload) {
        payload.getClass();
        // Both empty placeholders are rejected by equality, so an empty payload never reaches the
        // file system.
        if (kotlin.jvm.internal.Intrinsics.areEqual(MDMPayload.EMPTY, payload) || kotlin.jvm.internal.Intrinsics.areEqual(MDMPayloadContainer.EMPTY, payload)) {
            // This throws at call time, before any Completable exists, so the caller sees the
            // exception directly rather than through onError; the null return is never reached.
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("payload cant be empty");
            return null;
        }
        // The payload is captured now but written only when the Completable is subscribed.
        io.reactivex.rxjava3.core.Completable action = io.reactivex.rxjava3.core.Completable.fromAction(() -> writePayload(this, payload))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        action.getClass();
        return action;
    }

    public final io.reactivex.rxjava3.core.Completable clearAsync() {
        io.reactivex.rxjava3.core.Completable clearAl = io.reactivex.rxjava3.core.Completable.fromAction(() -> clearAll(this))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        clearAl.getClass();
        return clearAl;
    }

    public static MDMPayloadContainer readPayload(PayloadStore store, String identifier) {
        // Holding lock stops a read from seeing a file that writePayload has only partly written.
        synchronized (store.lock) {
            // Resolving, reading and parsing all run while holding lock, so a slow parse also
            // delays writers and deletes.
            return MDMPayloadContainer.parseMdmMessage(MdmXmlParser.parse(Tools.readTextFile(store.resolvePath(identifier))));
        }
    }

    public static void deletePayload(PayloadStore store, String identifier) {
        synchronized (store.lock) {
            Tools.deleteFile(store.resolvePath(identifier));
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * The file path comes from the payload's identifier, which must not be null.
     */
    public static void writePayload(PayloadStore store, MDMPayload payload) {
        synchronized (store.lock) {
            MdmMessage plist = new MdmMessage(payload.getMessageObjectDict());
            // Set before serializing so the written XML declares plist version 1.0.
            plist.setPlistVersion("1.0");
            String identifier = payload.getIdentifier();
            identifier.getClass();
            String filePath = store.resolvePath(identifier);
            String plistXml = plist.toXmlString();
            plistXml.getClass();
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] payloadContents = plistXml.getBytes(charset);
            payloadContents.getClass();
            Tools.writeDataToFile(filePath, payloadContents);
            Unit unit = Unit.INSTANCE;
        }
    }

    public static void clearAll(PayloadStore store) {
        synchronized (store.lock) {
            // Entries come straight from the directory listing, not through resolvePath.
            // File.delete returns false for a non-empty subdirectory, so such an entry ends the
            // clear with an error.
            Iterator it = files.FileUtils.listFiles(store.directory).iterator();
            while (it.hasNext()) {
                File file = (File) it.next();
                // Stops at the first file that cannot be deleted. Files already deleted stay
                // deleted.
                if (!file.delete()) {
                    throw sneakyThrow(new IOException("Failed to delete file: " + file));
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
