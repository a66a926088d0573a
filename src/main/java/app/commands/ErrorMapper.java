/*
 * Passed to onErrorReturn, turns any Throwable into a new ExecutionResult from the factory, so
 * failures emit a value instead of an error; the Throwable is dropped.
 */
package app.commands;

import app.command4.PendingCommand;

import io.reactivex.rxjava3.functions.Function;

public final class ErrorMapper implements Function {
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    public final PendingCommand.ExecutionResult map(Throwable error) {
        return PendingCommand.ExecutionResult.factory.create();
    }

    @Override
    public Object apply(Object value) {
        return this.map((Throwable) value);
    }
}
