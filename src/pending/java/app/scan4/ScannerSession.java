/*
 * Drives a native scan session through NativeCommandExecutor requests keyed by a long session id.
 * initSession creates the session on first use and stores its id. addRecord and addPackageName
 * submit apps to that session, fetchItems pulls back results one entry at a time, and destroy ends
 * the session and clears the id. A sessionId of 0 means no session exists, and each later request
 * sends the id under key 1.
 */
package app.scan4;

import app.command2.NativeCallResult;
import app.command2.NativeCommandExecutor;
import app.command2.ParamReader;
import app.guard.ApplicationRecord;
import app.scan2.AppEntry;
import app.scan2.ScanParams;
import app.scan7.ScanReport;
import com.quanorix.utilities.StringUtils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import com.quanorix.logger.loggerv2.Logger;

public class ScannerSession {
    public final NativeCommandExecutor client;
    public final ScanReport.ScanType listener;
    public final ScanParams params;
    public final io.reactivex.rxjava3.functions.Supplier scheduler;
    /**
     * Stays 0 until initSession stores the id from the create request, and destroy resets it to 0.
     */
    public long sessionId = 0;

    public ScannerSession(ScanParams params, ScanReport.ScanType listener, NativeCommandExecutor client, io.reactivex.rxjava3.functions.Supplier scheduler) {
        this.params = params;
        this.listener = listener;
        this.client = client;
        this.scheduler = scheduler;
    }

    public final Maybe fetchItem(long sessionId) {
        return this.client.newRequestBuilder().putLong(1, sessionId).execute(1708).v(result -> parseItem((NativeCallResult) result));
    }

    public final Single fetchSessionInfo() {
        return this.client.newRequestBuilder().putLong(1, this.sessionId).execute(1704).A(result -> ((NativeCallResult) result).isSuccess());
    }

    public final Completable requestSessionStart() {
        return this.client.newRequestBuilder().putLong(1, this.sessionId).execute(1701).y();
    }

    public Completable destroy() {
        // With no session there is nothing to end, so it completes at once.
        if (this.sessionId == 0) {
            Logger.asWarn().set(ScannerSession.class).log("Scanner destroyed before init");
            return Completable.complete();
        }
        // The session-info result is discarded and then the 1701 request runs. Only after that
        // completes is the id cleared, so a later initSession creates a new session.
        return fetchSessionInfo().ignoreElement().andThen(requestSessionStart()).doOnComplete(() -> resetSession());
    }

    public Single fetchEnabledFlag() {
        return this.client.newRequestBuilder().putLong(1, this.sessionId).execute(1711).A(result -> ((NativeCallResult) result).getParams().getBoolean(24, false));
    }

    public Maybe fetchItems() {
        if (this.sessionId != 0) {
            // collectItems runs as soon as fetchItems is called, blocking the caller. An empty
            // list becomes an empty Maybe.
            return Maybe.just(collectItems()).filter(items -> !((List) items).isEmpty());
        }
        return Maybe.empty();
    }

    // Pulls entries from the native side until it returns none.
    public final List collectItems() {
        List list = new ArrayList<>();
        // blockingGet returns null for an empty Maybe, and parseRecord gives an empty one when key
        // 10 or 11 is missing. The loop therefore stops at the first entry lacking either string.
        for (AppEntry entry = (AppEntry) fetchItem(this.sessionId).blockingGet(); entry != null; entry = (AppEntry) fetchItem(this.sessionId).blockingGet()) {
            list.add(entry);
        }
        return list;
    }

    // Creates the native session only once; afterwards it completes at once.
    public final Completable initSession() {
        Completable result;
        if (this.sessionId != 0) {
            result = Completable.complete();
        } else {
            // The lambda stores the id from createSessionRequest. If the reply has no long at key
            // 1, the default 0 is stored, so the next initSession tries to create a session again.
            result = Completable.defer(this.scheduler).g(createSessionRequest(this.params, this.listener)).u(id -> setSessionId((Long) id));
        }
        return result;
    }

    public final void resetSession() {
        this.sessionId = 0;
    }

    public final CompletableSource setSessionId(Long id) {
        this.sessionId = id;
        return Completable.complete();
    }

    public final CompletableSource submitRecordSource(ApplicationRecord record) {
        return submitRecord(record);
    }

    public final CompletableSource submitNameSource(String packageName) {
        return submitSingleName(packageName);
    }

    public final MaybeSource parseItem(NativeCallResult result) {
        return parseRecord(result.getParams());
    }

    public final Single createSessionRequest(ScanParams scanParams, ScanReport.ScanType scanType) {
        return this.client.newRequestBuilder().putValue(16, scanParams.getOption16()).putInt(17, scanParams.getOption17()).putValue(18, scanParams.getOption18()).putInt(19, scanType.getCode()).putValue(28, scanParams.getOption28()).putValue(21, scanParams.getOption21()).execute(1700).A(result -> ((NativeCallResult) result).getParams().getLong(1, 0L));
    }

    public final Maybe parseRecord(ParamReader params) {
        String string = params.getString(10);
        String string2 = params.getString(11);
        // Both strings must be present; an entry with only one of them is treated as the end of
        // the list.
        if (StringUtils.isNullOrEmpty(string) || StringUtils.isNullOrEmpty(string2)) {
            return Maybe.empty();
        }
        byte[] byteArray = params.getByteArray(23);
        int i = params.getInt(12, 0);
        // Key 11 becomes the first constructor argument and key 10 the second; a missing key 12
        // gives 0.
        return Maybe.just(new AppEntry(string2, string, i, byteArray));
    }

    public Completable addRecord(ApplicationRecord record) {
        // Deferring builds submitRecord only after initSession finishes, so putLong reads the new
        // session id instead of the 0 it held when addRecord was called.
        return initSession().andThen(Completable.defer(() -> submitRecordSource(record)));
    }

    public Completable addPackageName(String packageName) {
        // Deferred for the same reason as addRecord.
        return initSession().andThen(Completable.defer(() -> submitNameSource(packageName)));
    }

    public final Completable submitRecord(ApplicationRecord record) {
        return this.client.newRequestBuilder().putLong(1, this.sessionId).putString(13, record.getName()).putString(16, record.getPath()).putInt(14, record.getAppCategory()).putString(15, record.getLabel()).execute(1705).y();
    }

    public final Completable submitSingleName(String packageName) {
        return submitNames(new String[]{packageName});
    }

    public final Completable submitNames(String[] names) {
        return this.client.newRequestBuilder().putLong(1, this.sessionId).putStringArray(4, names).execute(1706).y();
    }
}
