/*
 * Handles a command by exporting settings and writing the exported path into a file named after
 * the command's text. ExportSession registers itself on the event bus and asks the settings module
 * to export. It then turns the EXPORT_SUCCESS event into the value of a Single. The handler writes
 * that value and completes empty. The session keeps the pending emitter in one field, so a second
 * export started before the first event replaces it.
 */
package app.activation.commands;

import com.quanorix.framework.commands.Handler;

import charsets.Charsets;

import app.commands.CommandHandler;
import app.commands.CommandRepository;

import app.inject2.DependencyProvider;

import analytics.EventBusProxy;

import com.quanorix.framework.commands.IEventHandler;

import exporting.ExportEventKeys;

import java.util.Objects;

import javax.inject.Inject;

import com.quanorix.commoncore.core.module.modules.StandardImportExportSettingsModule;

import app.command4.PendingCommand;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class CertExporter implements CommandHandler {
    public final ExportSession session;
    public final CommandRepository storage;

    /**
     * Runs an export on command and stores its result.
     *
     * @param session for Event bus access
     * @param storage for output files
     */
    public CertExporter(
            final ExportSession session,
            final CommandRepository storage
    ) {
        this.session = Objects.requireNonNull(session);
        this.storage = Objects.requireNonNull(storage);
    }

    @Override
    public Maybe handle(
            final PendingCommand.BaseCommand command
    ) {
        Objects.requireNonNull(command);

        // Order: register for events, trigger the export, wait for the path, then save it. The
        // write result is dropped, so the Maybe completes with no value, or errors if any step
        // fails.
        return session.buildExportFlow()
                .flatMap(path -> saveFile(command.getText(), path))
                .flatMapCompletable(IgnoreErrorFunction.INSTANCE)
                .toMaybe();
    }

    /**
     * Encodes content as UTF-8 bytes and writes them under filename. In handle, the command text
     * is the filename and the exported path is the content.
     */
    public Single saveFile(final String filename, final String content) {
        return storage.writeFile(
                filename,
                content.getBytes(Charsets.UTF_8)
        );
    }

    public static final class ExportSession implements IEventHandler, DependencyProvider {
        /**
         * Emitter of the Single made by createResult; it is null until that Single is subscribed,
         * and each later subscription replaces it.
         */
        public SingleEmitter<String> exportResult;

        @Inject
        public ExportSession() {
        }

        private void setResult(final SingleEmitter<String> emitter) {
            this.exportResult = Objects.requireNonNull(emitter);
        }

        @Handler(declaredIn = ExportEventKeys.class, key = "EXPORT_SUCCESS")
        private void onExportSuccess(final String path) {
            // Delivers the reported path to the waiting export, then unregisters so later export
            // events no longer reach this session.
            exportResult.onSuccess(path);

            unsubscribe();
        }

        /**
         * Registers this session as an event subscriber once the bus dependency is available, and
         * completes after that registration has run.
         */
        private Completable subscribe() {
            return observeDependency(EventBusProxy.class)
                    .doOnSuccess(eventBus -> eventBus.registerSubscriber(this))
                    .ignoreElement();
        }

        private void unsubscribe() {
            // Fire-and-forget: the subscription is not kept, and the call is made from inside the
            // event handler.
            observeDependency(EventBusProxy.class)
                    .subscribe(eventBus -> eventBus.unregisterSubscriber(this));
        }

        public Single<String> buildExportFlow() {
            // subscribe runs first, so the handler is registered before exportSettings is called.
            // The module then starts the export, and resultOf waits for the event.
            return subscribe().andThen(
                    observeDependency(StandardImportExportSettingsModule.class)
                            .doOnSuccess(ExportRefreshConsumer.INSTANCE)
                            .flatMap(ExportSession.this::resultOf)
            );
        }

        /**
         * The module is ignored; this step only places the wait after the export trigger in
         * flatMap.
         */
        private Single<String> resultOf(final StandardImportExportSettingsModule localSettingsController) {
            return createResult();
        }

        public Single<String> createResult() {
            return Single.create(this::setResult);
        }
    }
}
