package com.quanorix.framework.commands;

/**
 * Extends IEventDataCache so that CommandHelper reads and writes last event data through the same
 * object it dispatches with.
 */
public interface ICommandDispatcher extends IEventDataCache {
    /**
     * Dispatches command to registered handlers.
     */
    Command dispatchCommand(Command cmd);

    /**
     * Posts event.
     */
    void postEvent(Command cmd);

    /**
     * Posts unique event.
     */
    void postUniqueEvent(Command cmd);

    /**
     * Register event handler.
     */
    void registerEventHandler(IEventHandler eventHandler);

    /**
     * Register additional interest subscription for a handler.
     */
    void registerRuntimeHandler(ICommandHandler handler, AbstractCodeItem listenerCode, CmdCodeItem... hearingCommand);

    /**
     * Release previously registered event handler.
     */
    void releaseEventHandler(IEventHandler eventHandler);

    /**
     * Set if command handler for cmdType is active (listening) or not (ignoring events).
     */
    void setCommandHandlingActive(ICommandHandler cmdHandler, CmdCodeItem cmdType, boolean isActive);
}
