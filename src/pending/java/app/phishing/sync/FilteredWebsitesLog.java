/*
 * Holds a named collection of log entries together with an HttpUrl, as a Task. The constructor
 * rejects null for all three arguments before storing any of them, and the fields cannot be
 * reassigned afterwards.
 */
package app.phishing.sync;

import app.data.WarningChoice;

import app.flow8.OperationException;
import app.flow8.Task;

import app.logs.LogActionCodes;

import app.phishing.log.LogEntry;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

import mdm.report.MdmPayloadBuilder;
import mdm.report.PlistWriter;
import mdm.report.ResponseParser;

import x01.g_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;
import java.util.Collection;

public final class FilteredWebsitesLog implements Task {
    /**
     * The companion singleton carries no state, and its marker constructor just delegates to the
     * no-argument one.
     */
    public static final Companion Companion = new Companion(null);
    public final String logName;
    public final Collection entries;
    public final HttpUrl logStorage;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public FilteredWebsitesLog(String str, HttpUrl httpUrl, Collection _entries) {
        // Each getClass() call throws NullPointerException on a null argument, so a null name, URL
        // or collection fails here before any field is set; the collection reference is stored as
        // given, not copied.
        str.getClass();
        httpUrl.getClass();
        _entries.getClass();
        this.logName = str;
        this.logStorage = httpUrl;
        this.entries = _entries;
    }

    public static Object Unit_placeholder_never_used() {
        return null;
    }
}
