package com.quanorix.framework.commands;

import com.quanorix.framework.modules.ModuleAddress;
import com.quanorix.logger.Logger;

/**
 * Helper class for command/event sending/intercepting.
 */
@Deprecated
public class CommandHelper {

    /**
     * Set only by init. Every method except checkInitialized dereferences it, so init must run
     * before any send, post or fire.
     */
    public static ICommandDispatcher m_commandDispatcher;

    /**
     * Only logs an error when the dispatcher is missing. It neither throws nor returns a result,
     * so the caller goes on to use the dispatcher.
     */
    public static void checkInitialized() {
        if (m_commandDispatcher == null) {
            Logger.error(CommandHelper.class,
                    new Exception("checkInitialized() command dispatcher not initialized, call init()"));
        }
    }

    /**
     * Fires event with data immediately.
     *
     * @param event Event code.
     * @param data  Event data.
     * @return True if the event has been handled.
     */
    public static <TParams> boolean fireEvent(EventCodeItem<TParams> event, TParams data) {
        // The cache is written before sending, so a handler that reads getLastEventData during
        // dispatch sees this data.
        if (event instanceof CacheableEventCodeItem) {
            m_commandDispatcher.setLastEventData((CacheableEventCodeItem) event, data);
        }
        // Resolves to send(CmdCodeItem, TParams), since an event code is a CmdCodeItem with a
        // NoData result.
        Command<TParams, NoData> cmd = send(event, data);
        return cmd.getHandled();
    }

    /**
     * Fires event without data immediately.
     *
     * @param event Event code.
     * @return True if the event has been handled.
     */
    public static boolean fireEvent(EventCodeItem<NoData> event) {
        Command<NoData, NoData> cmd = send(event, null);
        return cmd.getHandled();
    }

    /**
     * Fires event with data immediately if it's different to last data which
     * has been set for this event code.
     *
     * @param event Event code.
     * @param data  Event data.
     */
    public static <TParams> void fireEventIfChanged(CacheableEventCodeItem<TParams> event, TParams data) {
        TParams lastEventData = m_commandDispatcher.getLastEventData(event);
        // data must be non-null, because equals is called on it. When nothing is cached yet,
        // lastEventData can be null, so any data fires. Types that do not override equals compare
        // by identity.
        if (!data.equals(lastEventData)) {
            fireEvent(event, data);
        }
    }

    /**
     * Gets last event data which has been used for event.
     *
     * @param event Event code.
     * @return Last event data.
     */
    public static <TParams> TParams getLastEventData(CacheableEventCodeItem<TParams> event) {
        return m_commandDispatcher.getLastEventData(event);
    }

    /**
     * Initializes helper.
     *
     * @param dispatcher Command dispatcher.
     */
    public static void init(ICommandDispatcher dispatcher) {
        m_commandDispatcher = dispatcher;
    }

    /**
     * Posts event to the command dispatcher.
     *
     * @param event Event code.
     */
    public static void postEvent(EventCodeItem<NoData> event) {
        // Unlike the two-argument overload, this never updates the last-data cache, even for a
        // cacheable code.
        m_commandDispatcher.postEvent(new Command<NoData, NoData>(event, null));
    }

    /**
     * Posts event with data to the command dispatcher.
     *
     * @param event Event code.
     * @param data  Event data.
     */
    public static <TParams> void postEvent(EventCodeItem<TParams> event, TParams data) {
        // Cached before posting, in the same order as fireEvent.
        if (event instanceof CacheableEventCodeItem) {
            m_commandDispatcher.setLastEventData((CacheableEventCodeItem) event, data);
        }
        Command<TParams, NoData> cmd = new Command<TParams, NoData>(event, data);
        m_commandDispatcher.postEvent(cmd);
    }

    /**
     * Posts event with data if it's different to last data which
     * has been set for this event code.
     *
     * @param event Event code.
     * @param data  Event data.
     */
    public static <TParams> void postEventIfChanged(CacheableEventCodeItem<TParams> event, TParams data) {
        TParams lastEventData = m_commandDispatcher.getLastEventData(event);
        // Same null and equality rules as fireEventIfChanged.
        if (!data.equals(lastEventData)) {
            postEvent(event, data);
        }
    }

    /**
     * Posts unique event to the command dispatcher.
     *
     * @param event Event code.
     */
    public static void postUniqueEvent(EventCodeItem<NoData> event) {
        // Params are null rather than NoData.DEFAULT, and the last-data cache is not touched.
        Command<NoData, NoData> cmd = new Command<NoData, NoData>(event, null);
        m_commandDispatcher.postUniqueEvent(cmd);
    }

    /**
     * Register event handler instance.
     *
     * @param eventHandler Event handler instance.
     */
    public static void registerEventHandler(IEventHandler eventHandler) {
        checkInitialized();
        m_commandDispatcher.registerEventHandler(eventHandler);
    }

    /**
     * Register handler dynamically as listening for command.
     *
     * @param handler        Handler.
     * @param listenerCode   Listening command code.
     * @param hearingCommand Commands, which should be listened.
     */
    public static void registerRuntimeHandler(
            ICommandHandler handler,
            AbstractCodeItem listenerCode,
            CmdCodeItem... hearingCommand) {
        checkInitialized();
        m_commandDispatcher.registerRuntimeHandler(handler, listenerCode, hearingCommand);
    }

    /**
     * Release previously registered event handler.
     *
     * @param eventHandler Event hanlder.
     */
    public static void releaseEventHandler(IEventHandler eventHandler) {
        checkInitialized();
        m_commandDispatcher.releaseEventHandler(eventHandler);
    }

    /**
     * Sends command with data.
     *
     * @param cmd Command to execute.
     * @return Command instance returned by the dispatcher.
     */
    public static Command send(Command cmd) {
        // Every send overload ends here, so they all run the initialization check. fireEvent also
        // reaches it through send, but the postEvent methods do not.
        checkInitialized();
        return m_commandDispatcher.dispatchCommand(cmd);
    }

    /**
     * Sends command to specific module.
     *
     * @param targetModule Specific module address.
     * @param code         Command code.
     * @return Command instance returned by the dispatcher.
     */
    public static <TResult> Command<NoData, TResult> send(ModuleAddress targetModule, DirectCmdCodeItem<NoData, TResult> code) {
        // The address goes into the command, so it is routed to that one module. Params are null.
        Command<NoData, TResult> cmd = new Command<NoData, TResult>(code, null, targetModule);
        return send(cmd);
    }

    /**
     * Sends command to specific module.
     *
     * @param targetModule Specific module address.
     * @param code         Command code.
     * @param params       Command data.
     * @return Command instance returned by the dispatcher.
     */
    public static <TParams, TResult> Command<TParams, TResult> send(ModuleAddress targetModule,
                                                                    DirectCmdCodeItem<TParams, TResult> code,
                                                                    TParams params) {
        Command<TParams, TResult> cmd = new Command<TParams, TResult>(code, params, targetModule);
        return send(cmd);
    }

    /**
     * Sends command with data.
     *
     * @param code   Command code.
     * @param params Command data.
     * @return Command instance returned by the dispatcher.
     */
    public static <TParams, TResult> Command<TParams, TResult> send(CmdCodeItem<TParams, TResult> code, TParams params) {
        Command<TParams, TResult> cmd = new Command<TParams, TResult>(code, params);
        return send(cmd);
    }

    /**
     * Sends command code to handler.
     *
     * @param code Command code.
     * @return Command instance returned by the dispatcher.
     */
    public static <TResult> Command<NoData, TResult> send(CmdCodeItem<NoData, TResult> code) {
        Command<NoData, TResult> cmd = new Command<NoData, TResult>(code);
        return send(cmd);
    }

    /**
     * Set if command handler for cmdType is active (listening) or not (ignoring
     * events).
     *
     * @param handler  Handler which is going to be ignored or listened.
     * @param code     Command code instance.
     * @param isActive True if handler will be invoked for events.
     */
    public static void setCommandHandlingActive(
            ICommandHandler handler,
            CmdCodeItem code,
            boolean isActive) {
        checkInitialized();
        m_commandDispatcher.setCommandHandlingActive(handler, code, isActive);
    }

    /**
     * Set if command handler for cmdType in list is active (listening) or not
     * (ignoring events).
     *
     * @param handler  Handler which is going to be ignored or listened.
     * @param codes    Collection of code instances.
     * @param isActive True if handler will be invoked for events.
     */
    public static void setCommandHandlingActive(
            ICommandHandler handler,
            Iterable<? extends CmdCodeItem> codes,
            boolean isActive) {
        // Each code goes through the single-code overload, which repeats the initialization check.
        // An empty iterable does nothing.
        for (CmdCodeItem i_code : codes) {
            setCommandHandlingActive(handler, i_code, isActive);
        }
    }

}
