package app.commands;

import app.activation.commands.PendingResultRouter;
import app.command4.PendingCommandCompat;

import cp0.m_2;

import java.util.Map;

public final class CommandDispatcher {
    public final PendingResultRouter gateway;
    public final Map handlers;

    public CommandDispatcher(PendingResultRouter gateway, Map handlers) {
        this.gateway = gateway;
        this.handlers = handlers;
    }

    /**
     * Handlers are looked up by the exact runtime class of the current command, so a subclass
     * needs its own entry. If there is no provider, no handler or a null result, the legacy router
     * handles the command.
     */
    public final m_2 execute(PendingCommandCompat command) {
        javax.inject.Provider provider =
                (javax.inject.Provider) handlers.get(
                        command.getCurrent().getClass());

        CommandHandler handler =
                provider != null
                        ? (CommandHandler) provider.get()
                        : null;

        m_2 delegate =
                handler != null
                        ? handler.handle(command.getCurrent())
                        : null;

        if (delegate == null) {
            delegate =
                    gateway
                            .handleRequest(command.getLegacy())
                            .R();
        }

        m_2 result = delegate.q(ErrorMapper.INSTANCE);

        return result;
    }
}
