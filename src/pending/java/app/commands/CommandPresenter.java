/*
 * Runs a reactive loop that picks up pending commands, executes them and reports each outcome
 * through a repository. activate chains the steps: each source event reloads all records, and
 * these, merged with states pushed into stateSubject, are looked up by code, executed by the
 * dispatcher, then resolved by a repository call chosen by the result. Each repository response
 * goes through handleStateEvent. There, lastState admits only a command whose text differs from
 * the last one, and an admitted state re-enters the chain through stateSubject.
 */
package app.commands;

import app.command4.CommandRecord;
import app.command4.PendingCommand.BaseCommand;
import app.command4.PendingCommand.EmptyCommand;
import app.command4.PendingCommand.ExecutionResult;
import app.command4.PendingCommandCompat;
import errors.ErrorHandler;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import activation3.Activatable;
import mdm.tls.ApiResult;

public final class CommandPresenter implements Activatable {
    public final CommandDispatcher executor;
    public final CommandRepository deviceGateway;
    public final CommandObservable resultSource;
    /**
     * Created once, so as a BehaviorSubject it replays its latest state to the subscription made
     * by a later activate.
     */
    public final BehaviorSubject<PendingCommandCompat> stateSubject;
    public Disposable subscription;
    /**
     * Starts as EmptyCommand and changes only in applyState, which compares command text against
     * it.
     */
    public BaseCommand lastState;

    public CommandPresenter(CommandObservable commandObservable, CommandDispatcher commandSender, CommandRepository commandRepository) {
        Objects.requireNonNull(commandObservable);
        Objects.requireNonNull(commandSender);
        Objects.requireNonNull(commandRepository);
        this.resultSource = commandObservable;
        this.executor = commandSender;
        this.deviceGateway = commandRepository;
        this.stateSubject = BehaviorSubject.create();
        // Starts empty so deactivate before activate disposes a no-op instead of dereferencing
        // null.
        this.subscription = Disposable.empty();
        this.lastState = EmptyCommand.INSTANCE;
    }

    @Override
    public void activate() {
        this.subscription = this.resultSource.observe()
                .flatMap(event -> this.observeStates())
                .mergeWith(this.stateSubject)
                .flatMap(h -> this.executeCommand(h))
                .flatMap(h -> queryCommand(h))
                .flatMapCompletable(h -> resolveResult(h))
                .subscribe();
    }

    @Override
    public void deactivate() {
        this.subscription.dispose();
    }

    public final Observable<PendingCommandCompat> observeStates() {
        // Records rejected by applyState are dropped, so reloading the same command text emits
        // nothing new.
        return this.deviceGateway.findAll()
                .filter(n -> this.applyState(n))
                .map(n -> this.toCommandRecord(n.getValue()))
                .toObservable();
    }

    public final Observable<PendingCommandCompat> executeCommand(PendingCommandCompat h) {
        return this.deviceGateway.findByCode(h.getCurrent().getText())
                .doOnSuccess(n -> this.handleStateEvent(n))
                .toObservable()
                .map(n -> h);
    }

    // Accepts the record only when it carries a command whose text differs from the last one seen.
    public final boolean applyState(ApiResult<CommandRecord> n) {
        // Example: with lastState text "A", a record with text "A" gives false, while "B" gives
        // true and makes B the new lastState. The check therefore has a side effect, and call
        // order decides which duplicate wins.
        if (n.hasValue() && n.getValue().getCommand() instanceof BaseCommand && !Intrinsics.areEqual(this.lastState.getText(), ((BaseCommand) n.getValue().getCommand()).getText())) {
            this.lastState = (BaseCommand) n.getValue().getCommand();
            return true;
        }
        return false;
    }

    public final Observable<CommandResult> queryCommand(PendingCommandCompat h) {
        return this.executor.execute(h)
                .toObservable()
                .map(result -> new CommandResult(h.getCurrent(), result));
    }

    public final void handleStateEvent(ApiResult<CommandRecord> n) {
        if (this.applyState(n)) {
            this.stateSubject.onNext(this.toCommandRecord(n.getValue()));
        }
    }

    public final PendingCommandCompat toCommandRecord(CommandRecord r) {
        // The cast holds because both callers pass only records that passed applyState's
        // BaseCommand check.
        return new PendingCommandCompat((BaseCommand) r.getCommand(), r.getMetadata());
    }

    public final Completable resolveResult(CommandResult r) {
        ExecutionResult result = r.getResult();
        // Skipped reports via findById, Done via findByKey and Failed via findByIdAndVersion with
        // its error code, while Pending completes without a repository call.
        if (Intrinsics.areEqual(result, ExecutionResult.SkippedResult.INSTANCE)) {
            return this.executeById(r.getCommand().getText());
        } else if (Intrinsics.areEqual(result, ExecutionResult.DoneResult.INSTANCE)) {
            return this.executeByKey(r.getCommand().getText());
        } else if (result instanceof ExecutionResult.FailedResult) {
            return this.executeWithArgs(r.getCommand().getText(), (ExecutionResult.FailedResult) r.getResult());
        } else if (Intrinsics.areEqual(result, ExecutionResult.PendingResult.INSTANCE)) {
            return Completable.complete();
        } else {
            ErrorHandler.unexpectedBranch();
            return null;
        }
    }

    public final Completable executeWithArgs(final String code, final ExecutionResult.FailedResult failed) {
        return this.deviceGateway.findByIdAndVersion(code, failed.getErrorCode())
                .doOnSuccess(n -> this.handleStateEvent(n))
                .ignoreElement();
    }

    public final Completable executeById(final String code) {
        return this.deviceGateway.findById(code)
                .doOnSuccess(n -> this.handleStateEvent(n))
                .ignoreElement();
    }

    public final Completable executeByKey(String code) {
        return this.deviceGateway.findByKey(code)
                .doOnSuccess(n -> this.handleStateEvent(n))
                .ignoreElement();
    }

    public static final class CommandResult {
        public final BaseCommand command;
        public final ExecutionResult result;

        public CommandResult(BaseCommand cmd, ExecutionResult result) {
            Objects.requireNonNull(cmd);
            Objects.requireNonNull(result);
            this.command = cmd;
            this.result = result;
        }

        public final BaseCommand getCommand() {
            return this.command;
        }

        public final ExecutionResult getResult() {
            return this.result;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof CommandResult)) {
                return false;
            } else {
                CommandResult c = (CommandResult) o;
                if (!Intrinsics.areEqual(this.command, c.command)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.result, c.result)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            // No null guard is needed, since the constructor rejects a null command or result.
            return this.command.hashCode() * 31 + this.result.hashCode();
        }

        @Override
        public String toString() {
            return "CommandResult(command=" + this.command + ", result=" + this.result + ")";
        }
    }
}
