/*
 * Turns key/value events and native dump files into stored report files, then submits each stored
 * report's metadata path and name to ReportQueue. sendEvent() either buffers a PendingEvent while
 * queueing is true or, when its type is enabled, dispatches a task that calls buildEvent().
 * flushPendingEvents() later builds all buffered events in one task. enqueueDump() fills a
 * ReportBuilder from DeviceInfo, TimeSource, ProfileSource and AssociationViewModel and stores the
 * dump through UnsentFileStore. Every task hands its result to saveEvent() or saveEvents() through
 * the handler set on it, and sessionKey is read when a task builds its report, not when the event
 * is sent.
 */
package app.report4;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import android.util.Base64;


import app.inject2.Clearable;

import h40.LogManager;

import com.quanorix.framework.environment.IEnvironmentInjector;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.charon.ReportPaths;

import app.charon.ReportQueue;

import app.usb.IoUtils;

import com.quanorix.utilities.StringUtils;

import report.DeviceInfo;

import report.ReportParams;

import report.UnsentFileStore;

import app.runtime.CallableTask;

import app.runtime.EventDispatcher;

import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingDebugMonitor;

import app.modules4.CrashDumpPart;

import device2.HardwareInfo;

import app.auth5.CryptoUtils;

import app.time.TimeSource;

import c30.ProfileSource;

import app.association.AssociationViewModel;

/**
 * Builds event and dump reports in the background and hands the stored results to ReportQueue.
 * Events are buffered while queueing is true.
 */
public class ReportSender implements Clearable, IEnvironmentInjector {

    /**
     * A snapshot of one sendEvent() call. It stays in pendingEvents until the flush task builds or
     * discards it.
     */
    public static class PendingEvent {
        public final String key;
        public final String value;
        public final CrashDumpPart.PayloadType type;

        public PendingEvent(String key, String value, CrashDumpPart.PayloadType type) {
            this.key = key;
            this.value = value;
            this.type = type;
        }

        /**
         * These static accessors let the anonymous task in flushPendingEvents() read the three
         * fields.
         */
        public static CrashDumpPart.PayloadType typeOf(ReportSender.PendingEvent event) {
            return event.type;
        }

        public static String valueOf(ReportSender.PendingEvent event) {
            return event.value;
        }

        public static String keyOf(ReportSender.PendingEvent event) {
            return event.key;
        }
    }

    /**
     * Read inside the dispatched tasks by buildEvent() and enqueueDump(), so the value present
     * when a task runs is the one stored in the report.
     */
    public String sessionKey;
    /**
     * Null until getTaskRunner() first creates it.
     */
    public CallableTask taskRunner;
    /**
     * Gates the STATS and EVENTS types in isSendingEnabled2(). As a Java field it starts false.
     */
    public boolean statsEnabled;
    /**
     * Gates the APPLICATION_DUMP and EXCEPTIONS types in isSendingEnabled2(). enqueueDump() does
     * not consult it.
     */
    public boolean dumpsEnabled;
    /**
     * Starts true, so events sent right after construction are buffered, not built.
     */
    public boolean queueing = true;
    /**
     * This is a raw list of PendingEvent. It is filled by sendEvent() and emptied by the flush
     * task.
     */
    public final List pendingEvents = new ArrayList();
    /**
     * Set once in the constructor and attached to every ReportBuilder by buildEvent() and
     * enqueueDump().
     */
    public final byte[] encryptionKey;

    /**
     * The static helpers below give the anonymous task classes access to this instance's fields
     * and methods.
     */
    public static byte[] encryptionKeyOf(ReportSender sender) {
        return sender.encryptionKey;
    }

    public static String sessionKeyOf(ReportSender sender) {
        return sender.sessionKey;
    }

    public static boolean isTypeEnabled(ReportSender sender, CrashDumpPart.PayloadType type) {
        return sender.isSendingEnabled2(type);
    }

    public static CrashDumpPart buildDump(ReportSender sender, String key, String value, CrashDumpPart.PayloadType type) {
        return sender.buildEvent(key, value, type);
    }

    public ReportSender() {
        // The key is decrypted once per instance. getBytes() uses the platform default charset.
        this.encryptionKey = loadEncryptionKey().getBytes();
    }

    /**
     * Decodes the Base64 text with flags 0, decrypts the bytes through CryptoUtils.decryptStream
     * with the password string, and reads the resulting stream into a String. It runs on the
     * constructing thread each time an instance is created.
     */
    public static String loadEncryptionKey() {
        String password = "ENCRYPTION_PASSWORD_PLACEHOLDER";
        byte[] data = Base64.decode("Inzlm77oV00MuhJD4kaWf8q0C6zj8vZ7NErLWtlp8tF3FL+aLcLRXlgE2mUwBq64kxD/z94Rf4m017QC8D/v0XZVLkA6DwARWxT+XE6CKLQ6mMF5homsVPPcdjW1TcKxEhPuoMEXqydQmClqomf182RBYA4Z2VJnisho8JQmqeBiSb1B32YmnIDYdpZbu0oH4USmsuCc4BHOo6bCTD4vXaBaDQHD6/HSRvlZIbMb4izDwIlf0j/g7dkoyL2vhtmUNtp5/v7Hw5Zs7uiUdMy+VQ==", 0);
        InputStream decryptStream = CryptoUtils.decryptStream(password, new ByteArrayInputStream(data));
        return IoUtils.readStream(decryptStream);
    }

    /**
     * Created lazily and reused, so every submitted task goes through one runner instance.
     */
    private CallableTask getTaskRunner() {
        if (taskRunner == null) {
            taskRunner = new CallableTask(getClass());
        }
        return taskRunner;
    }

    public static List getPendingEvents(ReportSender sender) {
        return sender.pendingEvents;
    }

    public void disableStats() {
        statsEnabled = false;
    }

    public void disableDumps() {
        dumpsEnabled = false;
    }

    public void enableStats() {
        statsEnabled = true;
    }

    public void enableDumps() {
        dumpsEnabled = true;
    }

    /**
     * Both flags start false, so nothing is built until enableStats() or enableDumps() is called.
     * Unknown types are logged and allowed through.
     */
    public final boolean isSendingEnabled2(CrashDumpPart.PayloadType type) {
        // A null type throws NullPointerException here, because a switch on an enum dereferences
        // its value.
        switch (type) {
            case STATS:
            case EVENTS:
                return statsEnabled;
            case APPLICATION_DUMP:
            case EXCEPTIONS:
                return dumpsEnabled;
            default:
                LogManager.getInstance().getLogger(getClass()).e("isSendingEnabled() unknown type: " + type);
                return true;
        }
    }

    /**
     * Every task goes to EventDispatcher together with the one shared runner. When and where it
     * runs is up to the dispatcher.
     */
    public void submitTask(CallableTask.Builder task) {
        ((EventDispatcher) getComponent(EventDispatcher.class)).dispatch(getTaskRunner(), task);
    }

    /**
     * The sync value only travels into ReportParams. Both variants dispatch their task through
     * submitTask() in the same way.
     */
    public void sendDump(CrashDumpPart.NativeDumpType dumpType, File dumpFile) {
        enqueueDump(dumpType, dumpFile, false);
    }

    /**
     * When the file is null or missing, the task returns null and nothing is stored.
     */
    public final void enqueueDump(CrashDumpPart.NativeDumpType dumpType, File dumpFile, boolean sync) {
        CallableTask.Builder task = new CallableTask.Builder() {
            @Override
            public CrashDumpPart call() {
                // exists() is checked when the task runs, so a file removed after sendDump() but
                // before the task runs yields null.
                if (dumpFile != null && dumpFile.exists()) {
                    DeviceInfo deviceInfo = (DeviceInfo) ReportSender.this.getComponent(DeviceInfo.class);
                    ReportBuilder reportBuilder = new ReportBuilder()
                            .withAppName(deviceInfo.getBuildId())
                            .withVendor(deviceInfo.getDeviceId())
                            .withDumpMessage(deviceInfo.getBuildNumber())
                            .withDumpType(dumpType)
                            .withTimestamp(((TimeSource) ReportSender.this.getComponent(TimeSource.class)).getCurrentTimeMillis())
                            .withDumpPath(deviceInfo.getPlatformName())
                            .withUserId(deviceInfo.getDeviceModel())
                            .withOsVersion(deviceInfo.getOsName())
                            .withDeviceId(((ProfileSource) ReportSender.this.getComponent(ProfileSource.class)).getId())
                            .withDumpStack(((AssociationViewModel) ReportSender.this.getComponent(AssociationViewModel.class)).getStatusSubtitle())
                            .withEncryptionKey(encryptionKeyOf(ReportSender.this));
                    // Writes the dump through UnsentFileStore and returns the CrashDumpPart whose
                    // name saveEvent() later queues.
                    return UnsentFileStore.saveApplicationDump(
                            new ReportParams.Builder().file(dumpFile).sessionKey(sessionKeyOf(ReportSender.this)).sync(sync).reportBuilder(reportBuilder).build());
                }
                return null;
            }
        };
        // The handler receives a CrashDumpPart and passes it to saveEvent(). A null from the
        // missing-file branch is ignored there.
        task.setErrorHandler(event -> saveEvent((CrashDumpPart) event));
        submitTask(task);
    }

    public void sendDumpSync(CrashDumpPart.NativeDumpType dumpType, File dumpFile) {
        enqueueDump(dumpType, dumpFile, true);
    }

    /**
     * While queueing, the type is not checked. Filtering happens only when the queue is flushed.
     */
    public void sendEvent(String key, String value, CrashDumpPart.PayloadType type) {
        // For example, sendEvent("k", "v", STATS) right after construction only adds a
        // PendingEvent. Nothing is built until flushPendingEvents() runs.
        if (queueing) {
            pendingEvents.add(new PendingEvent(key, value, type));
            return;
        }
        // When not queueing, an event of a disabled type is dropped here and never buffered.
        if (isSendingEnabled2(type)) {
            CallableTask.Builder task = new CallableTask.Builder() {
                @Override
                public CrashDumpPart call() {
                    return buildDump(ReportSender.this, key, value, type);
                }
            };
            task.setErrorHandler(event -> saveEvent((CrashDumpPart) event));
            submitTask(task);
        }
    }

    public final void flushPendingEvents() {
        CallableTask.Builder task = new CallableTask.Builder() {
            @Override
            public List call() {
                List dumps = new ArrayList();
                for (Object obj : getPendingEvents(ReportSender.this)) {
                    ReportSender.PendingEvent event = (ReportSender.PendingEvent) obj;
                    // Enablement is checked at flush time, not enqueue time. Disabled events are
                    // still removed by the clear() below.
                    if (isTypeEnabled(ReportSender.this, PendingEvent.typeOf(event))) {
                        CrashDumpPart dump = buildDump(ReportSender.this,
                                PendingEvent.keyOf(event),
                                PendingEvent.valueOf(event),
                                PendingEvent.typeOf(event));
                        // buildEvent returns null for a blank key or value. Such events are
                        // dropped without any log.
                        if (dump != null) {
                            dumps.add(dump);
                        }
                    }
                }
                // Clearing after the loop removes every buffered event, whether it was built,
                // disabled or blank.
                getPendingEvents(ReportSender.this).clear();
                return dumps;
            }
        };
        // The whole list goes to saveEvents(), which queues each dump in list order.
        task.setErrorHandler(event -> saveEvents((List) event));
        submitTask(task);
    }

    /**
     * Null is ignored. If the queue rejects the report, its stored files are deleted, so a full
     * queue loses that report.
     */
    public final void saveEvent(CrashDumpPart dump) {
        if (dump != null) {
            String name = dump.getName();
            File metadata = UnsentFileStore.getMetadataFile(name);
            // ReportQueue gets the metadata file's absolute path plus the report name. The boolean
            // result decides whether the stored files are kept.
            boolean submitted = ((ReportQueue) this.getComponent(ReportQueue.class)).submit(new ReportPaths(metadata.getAbsolutePath(), name));
            if (!submitted) {
                UnsentFileStore.deleteReport(name);
                Logger.asType(Type.VERBOSE).set(ReportingDebugMonitor.class).log("dropping event - charon reports queue is full");
            }
        }
    }

    /**
     * Each item is cast to CrashDumpPart. Null items are skipped inside saveEvent().
     */
    public final void saveEvents(List list) {
        for (Object dump : list) {
            saveEvent((CrashDumpPart) dump);
        }
    }

    /**
     * queueing is set to the inverse of paused. setPaused(false) turns buffering on.
     * setPaused(true) turns it off and, if anything is buffered, schedules one flush task. For
     * example, three buffered events followed by setPaused(true) give one task that builds those
     * three.
     */
    public void setPaused(boolean paused) {
        queueing = !paused;
        if (paused && !pendingEvents.isEmpty()) {
            flushPendingEvents();
        }
    }

    /**
     * Tasks read this when they build their report, so it also applies to tasks that were already
     * dispatched but have not run yet.
     */
    public void setSessionKey(String key) {
        sessionKey = key;
    }

    /**
     * Both key and value must be non-blank, otherwise null is returned and nothing is written.
     */
    public final CrashDumpPart buildEvent(String key, String value, CrashDumpPart.PayloadType type) {
        if (StringUtils.isNullOrEmpty(key) || StringUtils.isNullOrEmpty(value)) {
            return null;
        }
        // Unlike enqueueDump(), vendor, message, user and OS values come from HardwareInfo, and no
        // stack value is set.
        DeviceInfo deviceInfo = (DeviceInfo) getComponent(DeviceInfo.class);
        HardwareInfo hardwareInfo = (HardwareInfo) getComponent(HardwareInfo.class);
        ReportBuilder reportBuilder = new ReportBuilder()
                .withAppName(deviceInfo.getBuildId())
                .withVendor(hardwareInfo.getCpuArch().getId())
                .withDumpMessage(hardwareInfo.getAdvertisingId())
                .withType(type)
                .withTimestamp(((app.time.TimeSource) this.getComponent(app.time.TimeSource.class)).getCurrentTimeMillis())
                .withUserId(hardwareInfo.getModel())
                .withOsVersion(hardwareInfo.getOsRelease())
                .withDeviceId(((ProfileSource) this.getComponent(ProfileSource.class)).getId())
                .withDumpPath(deviceInfo.getAnonymousId())
                .withEncryptionKey(encryptionKey);
        // Key, value, builder and session key go into ReportParams. UnsentFileStore.saveEvent
        // writes them and returns the part that saveEvent() later queues.
        ReportParams params = new ReportParams.Builder().key(key).value(value).reportBuilder(reportBuilder).sessionKey(sessionKey).build();
        return UnsentFileStore.saveEvent(params);
    }

}
