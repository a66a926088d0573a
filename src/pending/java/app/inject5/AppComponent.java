/*
 * Resolves thirteen service types from the root scope of the Koin container, one getter per type,
 * and caches nothing itself. Every getter takes the same path: getKoin, then the scope registry's
 * root scope, then a get for the type's Kotlin class with no qualifier and no parameters, then a
 * cast to the requested type. Most Dagger factories in this package call these getters, so this
 * class is where Dagger providers reach Koin definitions.
 */
package app.inject5;

import app.notify.ForegroundInfoHolder;
import app.notify.ForegroundNotificationBase;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import com.quanorix.framework.commands.CommandHelper;
import events.EventSink;
import events.EventSource;
import export.ExportService;
import gate.SettingGate;
import logging.LogFormatter;
import logging.LogReader;
import logging.LogWriter;
import network.NetworkClient;
import network.NetworkMonitor;
import options.OptionsStore;
import kotlin.jvm.internal.Reflection;

/** Looks up dependencies in the root scope of the container. */
public final class AppComponent implements KoinComponent {
    /**
     * No Koin field is kept; each call goes through KoinComponent's default implementation, so all
     * getters below share whatever container that default returns.
     */
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Koin keys definitions by Kotlin class, hence the Reflection conversion of the Java class;
     * the two nulls mean no qualifier and no definition parameters, so only an unqualified
     * NetworkClient definition matches.
     */
    public final NetworkClient getNetworkClient() {
        return (NetworkClient) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NetworkClient.class), null, null);
    }

    /**
     * Koin's get throws when no matching definition exists in the root scope, so a missing
     * registration surfaces here as an exception, not as a null.
     */
    public final ForegroundNotificationBase getForegroundNotificationBase() {
        return (ForegroundNotificationBase) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ForegroundNotificationBase.class), null, null);
    }

    public final EventSource getEventSource() {
        return (EventSource) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EventSource.class), null, null);
    }

    public final EventSink getEventSink() {
        return (EventSink) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EventSink.class), null, null);
    }

    public final ForegroundInfoHolder getForegroundInfoHolder() {
        return (ForegroundInfoHolder) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ForegroundInfoHolder.class), null, null);
    }

    public final LogWriter getLogWriter() {
        return (LogWriter) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(LogWriter.class), null, null);
    }

    public final OptionsStore getOptionsStore() {
        return (OptionsStore) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(OptionsStore.class), null, null);
    }

    public final ExportService getExportService() {
        return (ExportService) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ExportService.class), null, null);
    }

    public final LogReader getLogReader() {
        return (LogReader) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(LogReader.class), null, null);
    }

    public final LogFormatter getLogFormatter() {
        return (LogFormatter) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(LogFormatter.class), null, null);
    }

    /**
     * EventDispatcher is looked up the same way as the imported types; its class lives in this
     * package.
     */
    public final EventDispatcher getEventDispatcher() {
        return (EventDispatcher) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EventDispatcher.class), null, null);
    }

    public final NetworkMonitor getNetworkMonitor() {
        return (NetworkMonitor) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null);
    }

    public final SettingGate getSettingGate() {
        return (SettingGate) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SettingGate.class), null, null);
    }
}
