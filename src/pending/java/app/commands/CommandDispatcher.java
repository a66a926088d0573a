/*
 * Routes a pending command to a handler chosen by the class of its current command, falls back to
 * the legacy gateway, and turns any error into a plain execution result.
 */
package app.commands;

import app.activation.commands.PendingResultRouter;
import app.command4.PendingCommandCompat;

import io.reactivex.rxjava3.core.Maybe;

import java.util.Map;

public final class CommandDispatcher {
    public final PendingResultRouter gateway;
    public final Map handlers;

    public CommandDispatcher(PendingResultRouter gateway, Map handlers) {
        this.gateway = gateway;
        this.handlers = handlers;
    }

    public final Maybe execute(PendingCommandCompat command) {
        // The lookup keys on the exact runtime class, so a subclass without its own map entry gets
        // no handler.
        javax.inject.Provider provider =
                (javax.inject.Provider) handlers.get(
                        command.getCurrent().getClass());

        CommandHandler handler =
                provider != null
                        ? (CommandHandler) provider.get()
                        : null;

        Maybe delegate =
                handler != null
                        ? handler.handle(command.getCurrent())
                        : null;

        // Reached when no handler is registered for the class or the handler returned null.
        if (delegate == null) {
            delegate =
                    gateway
                            .handleRequest(command.getLegacy())
                            .R();
        }

        Maybe result = delegate.onErrorReturn(ErrorMapper.INSTANCE);

        return result;
    }
}
