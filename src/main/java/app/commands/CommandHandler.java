/*
 * Handles one command; returning null makes CommandDispatcher use its gateway fallback.
 */
package app.commands;

import app.command4.PendingCommand;

import io.reactivex.rxjava3.core.Maybe;

public interface CommandHandler {
    Maybe handle(PendingCommand.BaseCommand command);
}
