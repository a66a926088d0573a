/*
 * Handles a flagged command by starting a remote antivirus scan and waiting until the scan log
 * reports it. ScanActionState keeps the command text as the scan id and registers on the event
 * bus. It then sends the scan request and waits on a Completable whose emitter it stores. A
 * SCAN_LOG_NEW_RECORD event whose message equals the id completes that wait and unregisters the
 * state. The handler turns the completion into the shared skipped result.
 */
package app.activation.commands;

import com.quanorix.framework.commands.Handler;

import analytics.EventBusProxy;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Maybe;

import com.quanorix.framework.commands.IEventHandler;

import app.inject2.DependencyProvider;

import java.util.Objects;

import javax.inject.Inject;

import app.commands.CommandHandler;

import app.antivirus3.AntivirusEventKeys;

import app.scan7.ScanConfig;
import app.scan7.ScanReport;

import app.command4.PendingCommand;

import app.scan8.ScanTask;

import com.quanorix.antiviruscore.core.modules.OnDemandAntivirusScanTriggerModule;

public final class ScanAction implements CommandHandler {
    public final ScanActionState session;

    public ScanAction(final ScanActionState session) {
        this.session = Objects.requireNonNull(session);
    }

    @Override
    public Maybe handle(
            final PendingCommand.BaseCommand command
    ) {
        // A command that is not a FlaggedCommand fails here with ClassCastException, thrown at
        // call time rather than through the returned Maybe.
        return session.startScan((PendingCommand.FlaggedCommand) Objects.requireNonNull(command))
                .toSingle(ScanAction::successState)
                .toMaybe();
    }

    public static PendingCommand.ExecutionResult successState() {
        return PendingCommand.ExecutionResult.SkippedResult.INSTANCE;
    }

    public static final class ScanActionState implements IEventHandler, DependencyProvider {
        /**
         * Built once for each state, but every subscription runs setEmitter again, so only the
         * latest subscriber's emitter gets completed.
         */
        public final Completable resultSingle;

        /**
         * Starts empty and is set by startScan; log records are matched against it by text
         * equality.
         */
        public String scanId;
        public CompletableEmitter scanFinished;

        @Inject
        public ScanActionState() {
            resultSingle = Completable.create(this::setEmitter);
            scanId = "";
        }

        private void setEmitter(final CompletableEmitter emitter) {
            this.scanFinished = Objects.requireNonNull(emitter);
        }

        @Handler(declaredIn = AntivirusEventKeys.class, key = "SCAN_LOG_NEW_RECORD")
        private void onScanRecord(final ScanTask scanTask) {
            // The scan is finished once a log record of the started scan appears.
            if (Objects.equals(scanId, scanTask.getMessage())) {
               // Completing and then unregistering means only the first matching record ends the
               // wait.
               scanFinished.onComplete();

               unsubscribe();
            }
        }

        private Completable subscribe() {
            return observeDependency(EventBusProxy.class)
                    .doOnSuccess(eventBus -> eventBus.registerSubscriber(this))
                    .ignoreElement();
        }

        private void unsubscribe() {
            observeDependency(EventBusProxy.class)
                    .subscribe(eventBus -> eventBus.unregisterSubscriber(this));
        }

        public Completable startScan(final PendingCommand.FlaggedCommand scanCommand) {
            // Set when startScan is called, before the returned Completable is subscribed, so one
            // state tracks only its latest scan.
            scanId = scanCommand.getText();
            final ScanConfig scanConfig = ScanConfig.builder()
                    .setScanType(ScanReport.ScanType.REMOTE_SCAN)
                    .setCode(scanCommand.getCode())
                    .setText(scanCommand.getText())
                    .setFlag(scanCommand.isFlag())
                    .build();

            // The subscriber is registered before the request is sent, and the wait on
            // resultSingle begins only after ScanRequestSender has passed the config to the
            // trigger module.
            return subscribe().andThen(
                    observeDependency(OnDemandAntivirusScanTriggerModule.class)
                            .doOnSuccess(new ScanRequestSender(scanConfig))
                            .flatMapCompletable(scanController -> this.resultSingle)
            );
        }
    }
}
