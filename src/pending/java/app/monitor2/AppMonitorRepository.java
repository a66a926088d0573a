/*
 * Picks the active app monitor and exposes its events and id as RxJava streams. The constructor
 * turns every config into a Monitor inside a MonitorAggregator, whose observed MonitorResult
 * stream feeds every other field. Each result maps to a provider (the default monitor when absent,
 * the config's provider on success) and then to the MonitorSource that provider yields. switchMap
 * keeps only the newest source's stream, which the EventCache attaches to with the configured
 * timeout. observeAvailability replays the cache snapshot before those live updates, and
 * monitorIds reports the chosen id.
 */
package app.monitor2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import com.quanorix.logger.loggerv2.Logger;

import monitorapi.AppMonitor;

import app.monitor3.AppMonitorId;
import app.monitor3.EventCache;
import app.monitor3.Monitor;
import app.monitor3.MonitorAggregator;
import app.monitor3.MonitorResult;
import app.monitor3.MonitorSource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppMonitorRepository implements AppMonitor {

    public static final Companion Companion = new Companion(null);

    /**
     * Id that monitorIds emits when the aggregator reports that no monitor is available.
     */
    public static final String NOT_AVAILABLE_ID = AppMonitorId.create("not_available");

    public final EventCache provider;

    public final MonitorConfigs configs;

    public final Observable monitorStates;

    public final Observable monitorEvents;

    public final Observable monitorStreams;

    public final Observable availabilityUpdates;

    public final Observable monitorIds;

    public AppMonitorRepository(EventCache provider, MonitorConfigs configs) {
        this.provider = provider;
        this.configs = configs;
        // The fields below are derived from this one, so it must be assigned first; map, switchMap
        // and defer only assemble chains, so nothing is subscribed during construction.
        this.monitorStates = toMonitorConfigs().observe();
        this.monitorEvents = this.monitorStates.map(new Function() {

            public final javax.inject.Provider resolve(MonitorResult monitor) {
                return AppMonitorRepository.resolveMonitorProvider(AppMonitorRepository.this, monitor);
            }

            @Override
            public Object apply(Object obj) {
                return resolve((MonitorResult) obj);
            }
        }).map(new Function() {

            public final MonitorSource unwrap(javax.inject.Provider provider) {
                return AppMonitorRepository.unwrapMonitor(AppMonitorRepository.this, provider);
            }

            @Override
            public Object apply(Object obj) {
                return unwrap((javax.inject.Provider) obj);
            }
        });
        // Each new MonitorSource disposes the previous source's stream, so only the most recently
        // selected monitor's events pass on.
        this.monitorStreams = this.monitorEvents.switchMap(SourceMapper.INSTANCE);
        // defer calls attach on each new upstream subscription rather than at construction; share
        // keeps one such subscription while any observer remains and repeats attach after all have
        // left and one returns.
        this.availabilityUpdates = Observable.defer(() -> subscribeToSources(this)).share();
        this.monitorIds = this.monitorStates.map(IdMapper.INSTANCE);
    }

    public static MonitorSource getDefaultMonitor() {
        return MonitorSource.Companion.getDefault();
    }

    public static ObservableSource subscribeToSources(AppMonitorRepository repository) {
        return repository.provider.attach(repository.monitorStreams, repository.configs.getTimeoutMillis());
    }

    /**
     * Emits each snapshot element in iteration order, then completes; an empty snapshot completes
     * at once.
     */
    public static ObservableSource createProviderStream(AppMonitorRepository repository) {
        return Observable.fromIterable((Iterable) repository.provider.snapshot());
    }

    public static final javax.inject.Provider resolveMonitorProvider(AppMonitorRepository repository, MonitorResult monitor) {
        return repository.toMonitorProvider(monitor);
    }

    public static final String getNotAvailableId() {
        return NOT_AVAILABLE_ID;
    }

    public static final MonitorSource unwrapMonitor(AppMonitorRepository repository, javax.inject.Provider provider) {
        return repository.getMonitorValue(provider);
    }

    public final Observable observeAvailability() {
        // availabilityUpdates is subscribed only after every snapshot item is emitted and the
        // snapshot stream completes.
        return Observable.concat(observeProviders(), availabilityUpdates);
    }

    public final Observable observeProviders() {
        // subscribeOn moves the deferred snapshot call onto the Android main thread.
        return Observable.defer(() -> createProviderStream(this)).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }

    public final MonitorSource getMonitorValue(javax.inject.Provider provider) {
        return (MonitorSource) provider.get();
    }

    public final MonitorAggregator toMonitorConfigs() {
        Iterable configList = (Iterable) configs.getIds();
        // The initial capacity is the config count when the set is a Collection, otherwise 10.
        Collection monitorList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(configList, 10));
        for (MonitorConfig config : (Iterable<MonitorConfig>) configList) {
            // Each config becomes a Monitor with its id, priority and availability stream; toSet
            // below drops any Monitors that compare equal.
            monitorList.add(new Monitor(config.getId(), config.getPriority(), config.isAppMonitorAvailableUpdatesEnabled(), null));
        }
        return new MonitorAggregator(CollectionsKt.toSet(monitorList));
    }

    public final javax.inject.Provider toMonitorProvider(MonitorResult monitor) {
        // An absent result logs an error on every emission and falls back to MonitorSource's
        // default, so the chain keeps emitting.
        if (Intrinsics.areEqual(monitor, MonitorResult.Absent.instance)) {
            Logger.asError().log("app monitor is not available");
            return AppMonitorRepository::getDefaultMonitor;
        }
        if (monitor instanceof MonitorResult.Success) {
            // A success naming an id absent from configs makes getConfig throw
            // IllegalStateException, which ends monitorEvents with an error.
            return configs.getConfig(((MonitorResult.Success) monitor).getMonitorId()).getAppMonitorProvider();
        }
        // reached only for a result type that is neither absent nor success
        throw new NoWhenBranchMatchedException();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getNotAvailableId() {
            return AppMonitorRepository.getNotAvailableId();
        }

        public Companion() {
        }
    }

    /**
     * Maps each MonitorSource to its stream for the switchMap above.
     */
    public static final class SourceMapper implements Function {

        public static final SourceMapper INSTANCE = new SourceMapper();

        public final ObservableSource toSource(MonitorSource source) {
            return source.stream();
        }

        @Override
        public Object apply(Object obj) {
            return toSource((MonitorSource) obj);
        }
    }

    public static final class IdMapper implements Function {

        public static final IdMapper INSTANCE = new IdMapper();

        public final String toIdString(MonitorResult monitor) {
            if (Intrinsics.areEqual(monitor, MonitorResult.Absent.instance)) {
                return AppMonitorRepository.Companion.getNotAvailableId();
            }
            if (monitor instanceof MonitorResult.Success) {
                return ((MonitorResult.Success) monitor).getMonitorId();
            }
            // reached only for a result type that is neither absent nor success
            throw new NoWhenBranchMatchedException();
        }

        @Override
        public Object apply(Object obj) {
            // Boxes the id the same way MonitorConfigs boxes its keys.
            return AppMonitorId.box(toIdString((MonitorResult) obj));
        }
    }
}
