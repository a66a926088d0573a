/*
 * Keeps a registry of modules and event handlers and dispatches commands and events to their
 * annotated handler methods. Registration traverses each owner with CommandOwnerTraversal and
 * stores the resulting CommandHandlerDescriptors in a CommandHandlerCache. Dispatch looks up
 * descriptors by code and filters them by direct address, active flag and condition evaluators,
 * then invokes each target method by reflection and stores the result on the command. Dispatching
 * is refused until setDispatchingEnabled runs, which prepareCompleteInitializationActions does
 * first. Posted events wait in the queue until the last initialization action enables it.
 */
package com.quanorix.framework.modules;

import com.quanorix.framework.commands.AbstractCodeItem;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.DirectCmdCodeItem;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.FrameworkEventCode;
import com.quanorix.framework.commands.ICommandDispatcher;
import com.quanorix.framework.commands.ICommandHandler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.common.PerformanceMonitor;
import com.quanorix.framework.common.PerformanceMonitorLock;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.ThreadUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModulesManager extends DestroyableComponent implements ICommandDispatcher, IServiceModule {

    /**
     * Shared by every CommandOwnerTraversal created during module and event handler registration
     * to read handler methods.
     */
    public HandlerAnnotationProcessor m_annotationProcessor = new HandlerAnnotationProcessor();
    /**
     * Holds descriptors indexed by code and by owner; onComponentDestroy replaces it with an empty
     * cache, dropping every registration at once.
     */
    public CommandHandlerCache m_handlers = new CommandHandlerCache();
    /**
     * Keyed by the class returned from getAccessApi, not by the module's own class, so getModule
     * must be asked with that API class.
     */
    public Map<Class<? extends IDirectAccessModule>, IDirectAccessModule> m_directCommandHandlerMap = new ConcurrentHashMap<>();
    /**
     * Holds the last data for cacheable events; getLastEventData uses containsKey, so a stored
     * null is returned as null rather than replaced by the initial data.
     */
    public Map<EventCodeItem, Object> m_lastEventData = new HashMap<>();
    /**
     * Incremented once per command that has at least one handler; a command with three handlers
     * adds 1 here and 3 to m_dispatchedCommandHandlers.
     */
    public long m_dispatchedCommands = 0;
    /**
     * Counts invocation attempts, including ones that throw, because it is incremented before the
     * reflective call.
     */
    public long m_dispatchedCommandHandlers = 0;

    /**
     * One evaluator per condition type; registerConditionEvaluator keeps the first and rejects
     * later ones for the same type.
     */
    public Map<Class<?>, HandlerConditionEvaluator> m_conditionEvaluators = new HashMap<>();

    public EventsPostingQueue m_eventsPostingQueue = new EventsPostingQueue(this);

    /**
     * Passed only to module traversals, not event handler traversals; cleared at the start of
     * prepareCompleteInitializationActions.
     */
    public Map<String, AbstractCodeItem> m_commandDeclarationsCache = new ConcurrentHashMap<>();

    /**
     * While false, dispatchCommand and addDispatchCommandActions only log an error; nothing in
     * this class sets it back to false.
     */
    public boolean m_dispatchingEnabled = false;

    /**
     * Allows to register new event handler.
     *
     * @param eventHandler handler to be registered
     */
    @Override
    public void registerEventHandler(final IEventHandler eventHandler) {
        PerformanceMonitor.start(PerformanceMonitor.Type.CORE, "GUI_EVENT_HANDLER_REGISTRATION");
        // Traversal and descriptor parsing run only when registerHandlerOwner returns true.
        if (m_handlers.registerHandlerOwner(eventHandler)) {
            // Event handlers get no direct address and no declarations cache, unlike modules in
            // registerModule.
            var incomingHandlers = new CommandOwnerTraversal(m_annotationProcessor, eventHandler, null, null);
            incomingHandlers.setAllowedEventsOnly(true);
            processParseHandlers(incomingHandlers.traverse());
        }
        PerformanceMonitor.finish(PerformanceMonitor.Type.CORE, "GUI_EVENT_HANDLER_REGISTRATION");
    }

    @SuppressWarnings({"TypeParameterHidesVisibleType", "unchecked"})
    @Override
    public <T extends IDirectAccessModule> T getModule(final Class<T> klass) {
        // Unchecked cast; returns null when no module was registered under that access API class.
        return (T) m_directCommandHandlerMap.get(klass);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getLastEventData(final CacheableEventCodeItem<T> command) {
        if (m_lastEventData.containsKey(command)) {
            return (T) m_lastEventData.get(command);
        } else {
            return command.getInitialEventData();
        }
    }

    /** Sets the command handling active status.
     * @param commandOwner command owner
     * @param codeItem code item
     * @param active new active status */
    @Override
    public void setCommandHandlingActive(final ICommandHandler commandOwner, final CmdCodeItem codeItem, final boolean active) {
        // The flag is read by isHandlerActive on later lookups; an inactive handler is skipped but
        // still suppresses the no-handler errors in reportFoundHandlersErrors.
        var commandHandlerDescriptor = m_handlers.findHandler(commandOwner, codeItem);
        if (commandHandlerDescriptor != null) {
            commandHandlerDescriptor.setIsActive(active);
        } else {
            Logger.error(ModulesManager.class, "setCommandHandlingActive() no handler found for command:", codeItem, commandOwner);
        }
    }

    @Override
    public <T> void setLastEventData(final CacheableEventCodeItem<T> command, final T data) {
        m_lastEventData.put(command, data);
    }

    @Override
    public void onComponentDestroy() {
        // Dispatched before the base teardown and before the handler cache is replaced, so
        // registered handlers still receive this event.
        dispatchCommand(new Command(FrameworkEventCode.MODULES_ON_DESTROY));

        super.onComponentDestroy();

        m_handlers = new CommandHandlerCache();
        m_eventsPostingQueue.onComponentDestroy();
    }

    /**
     * Returns null when no descriptor exists for the code, otherwise a new list that may be empty.
     * With direct address A and descriptors at A (active), B, and A (inactive), the result holds
     * only the first and existsInactiveHandler becomes true.
     */
    public final List<CommandHandlerDescriptor> getHandlersFor(final Command command) {
        CmdCodeItem codeItem = command.getCode();
        var directAddress = command.getDirectAddress();

        boolean existsInactiveHandler = false;
        List<CommandHandlerDescriptor> handlers;
        List<CommandHandlerDescriptor> handlersByCode = m_handlers.getHandlersByCode(command.getCode());
        if (handlersByCode != null) {
            handlers = new ArrayList<>(handlersByCode.size());
            for (final CommandHandlerDescriptor handler : handlersByCode) {
                // A null direct address matches every handler; a non-null one excludes handlers
                // whose own address differs or is null.
                if (directAddress == null || directAddress.equals(handler.getHandlerDirectAddress())) {
                    if (isHandlerActive(handler)) {
                        handlers.add(handler);
                    } else {
                        existsInactiveHandler = true;
                    }
                }
            }
        } else {
            handlers = null;
        }

        // Runs on every lookup, including the ones made while preparing initialization actions.
        reportFoundHandlersErrors(codeItem, directAddress, handlers, existsInactiveHandler);

        return handlers;
    }

    public final boolean isHandlerActive(final CommandHandlerDescriptor handler) {
        // isActive is checked first, so condition evaluators and their error logging run only for
        // active handlers.
        return handler.isActive() && evaluateCommandHandlerCondition(handler);
    }

    @Override
    public Command dispatchCommand(final Command command) {
        // After the manager is no longer alive, the command is returned untouched and only an
        // error is logged.
        if (isAlive()) {
            // The thread check only logs; dispatch continues on any thread.
            checkUiThread(command);

            if (m_dispatchingEnabled) {
                var handlers = getHandlersFor(command);
                // A null or empty handler list is already reported by getHandlersFor, so nothing
                // more is done here.
                if (handlers != null && handlers.size() > 0) {
                    m_dispatchedCommands++;

                    AbstractCodeItem codeItem = command.getCode();
                    // Builds the monitor label from the code kind, e.g. an event code gets "E:"
                    // followed by its string key and a command gets "C:".
                    String commandInfo = (codeItem instanceof EventCodeItem ? "E:" : "C:") + codeItem.getStringKey();
                    PerformanceMonitor.start(PerformanceMonitor.Type.COMMAND, commandInfo);
                    // Handlers run in list order, and an exception in one is logged inside
                    // dispatchToHandler so the remaining handlers still run.
                    for (var handler : handlers) {
                        dispatchToHandler(command, handler);
                    }
                    PerformanceMonitor.finish(PerformanceMonitor.Type.COMMAND, commandInfo);
                }
            } else {
                Logger.error(ModulesManager.class, "Dispatching commands and events not allowed yet");
            }
        } else {
            Logger.error(ModulesManager.class, "The modules manager was already terminated");
        }
        // The same command object is returned so callers can read the result set by the handlers.
        return command;
    }


    /**
     * Chooses among four call shapes based on the code's params type and the descriptor's flags.
     * Example: params type String with toIncludeCommandParameter true calls method(command,
     * params); with NoData or toIgnoreParams and the flag false it calls method().
     */
    public void dispatchToHandler(final Command command, final CommandHandlerDescriptor commandHandler) {
        AbstractCodeItem codeItem = command.getCode();
        try {
            m_dispatchedCommandHandlers++;
            var monitor = new PerformanceMonitorLock(codeItem.getStringKey() + " for " + commandHandler.getHandlerInstance().getClass().getSimpleName());
            Object invocationResult = null;
            var paramsType = codeItem.getParamsType();
            // Ignored parameters, set by registerRuntimeHandler, let a shared method serve codes
            // whose params type differs from its signature.
            if (paramsType.equals(NoData.class) || commandHandler.toIgnoreParams()) {
                if (commandHandler.toIncludeCommandParameter()) {
                    invocationResult = commandHandler.getCommandTargetMethod().invoke(commandHandler.getHandlerInstance(), command);
                } else {
                    invocationResult = commandHandler.getCommandTargetMethod().invoke(commandHandler.getHandlerInstance());
                }
            } else if (commandHandler.toIncludeCommandParameter()) {
                invocationResult = commandHandler.getCommandTargetMethod().invoke(commandHandler.getHandlerInstance(), command, command.getParams());
            } else {
                invocationResult = commandHandler.getCommandTargetMethod().invoke(commandHandler.getHandlerInstance(), command.getParams());
            }
            // Reached only after a successful invocation; on failure the result is not set and no
            // duration is logged.
            command.setResult(invocationResult);
            monitor.logDuration();
        } catch (InvocationTargetException ite) {
            // Unwraps the exception thrown inside the handler so the log shows its real cause,
            // falling back to the wrapper if none is present.
            Throwable throwable = ite.getTargetException();
            if (throwable == null) {
                throwable = ite;
            }
            Logger.error(ModulesManager.class, "dispatchCommand() exception during invocation of command handler:", codeItem, commandHandler, throwable);
        } catch (Exception e) {
            Logger.error(ModulesManager.class, "dispatchCommand() exception during invocation of command handler:", codeItem, commandHandler, e);
        }
    }

    public void checkUiThread(final Command command) {
        // Only logs the problem; the caller proceeds with dispatch regardless.
        if (!ThreadUtils.checkUiThread()) {
            Logger.error(ModulesManager.class, "Command cannot be dispatched on background thread", command.getCode());
        }
    }

    /**
     * Checks all conditions attached to the command handler, if it has any.
     */
    public final boolean evaluateCommandHandlerCondition(final CommandHandlerDescriptor handlerDescriptor) {
        // All descriptors must pass, so a null list or an empty one makes the handler
        // unconditional.
        var conditionMeta = handlerDescriptor.getConditionDescriptor();
        if (conditionMeta != null) {
            for (var handlerConditionDescriptor : conditionMeta) {
                if (!evaluateSimpleCondition(handlerDescriptor, handlerConditionDescriptor)) {
                    return false;
                }
            }
            //all conditions are met
            return true;
        } else {
            return true;
        }
    }

    /**
     * Passes when any allowed value evaluates true. A missing or disabled evaluator, or an empty
     * allowed value list, yields false, which makes the handler count as inactive.
     */
    public final boolean evaluateSimpleCondition(final CommandHandlerDescriptor handlerDescriptor, final HandlerConditionDescriptor conditionDescriptor) {
        HandlerConditionEvaluator evaluator = m_conditionEvaluators.get(conditionDescriptor.getConditionType());

        if (evaluator == null) {
            Logger.error(ModulesManager.class, "evaluateSimpleCondition() - ", handlerDescriptor.getHandlerInstance().getClass(), ".",
                handlerDescriptor.getCommandTargetMethod().getName(), " - no evaluator found for condition type ",
                conditionDescriptor.getConditionType());
            return false;
        } else if (!evaluator.isEnabled()) {
            Logger.error(ModulesManager.class, "evaluateSimpleCondition() - ", handlerDescriptor.getHandlerInstance().getClass(), ".",
                handlerDescriptor.getCommandTargetMethod().getName(), " - evaluator is not enabled ", conditionDescriptor.getConditionType());
            return false;
        }

        var allowedValues =  conditionDescriptor.getAllowedValues();
        for (var allowedValue : allowedValues) {
            if (evaluator.evaluate(allowedValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Events only get a warning and may have many handlers; commands must have exactly one active
     * handler. Inactive handlers silence the missing-handler reports because the absence is
     * intentional.
     */
    public final void reportFoundHandlersErrors(final CmdCodeItem codeItem, final ModuleAddress directAddress, final List<CommandHandlerDescriptor> handlers,
        final boolean existsInactiveHandler) {

        if (codeItem.isEvent()) { //it is event code handler
            if (!existsInactiveHandler && (handlers == null || handlers.size() == 0)) {
                Logger.warning(ModulesManager.class, "reportFoundHandlersErrors() no handler found for event:", codeItem);
            }
        } else {
            if (handlers == null || handlers.size() == 0) {
                if (!existsInactiveHandler) {
                    if (codeItem instanceof DirectCmdCodeItem) {
                        // For direct commands the target address is logged, or " null" when the
                        // command carried none.
                        Logger.error(ModulesManager.class, "reportFoundHandlersErrors() no handler declared for direct command at address:", codeItem,
                            (directAddress != null) ? directAddress.getAddress() : " null");
                    } else {
                        Logger.error(ModulesManager.class, "reportFoundHandlersErrors() no handler declared for command:", codeItem);
                    }
                }
            } else if (handlers.size() > 1) {
                Logger.error(ModulesManager.class, "reportFoundHandlersErrors() more than one active handler found for command:", codeItem, "handlers=",
                    handlers);
            }
        }
    }

    public void registerConditionEvaluator(final HandlerConditionEvaluator evaluator) {
        Class<?> conditionType = evaluator.getConditionType();
        // The first evaluator registered for a condition type stays; a later one is logged and
        // discarded.
        if (m_conditionEvaluators.containsKey(conditionType)) {
            Logger.error(ModulesManager.class, "registerConditionEvaluator() - evaluator already registered");
        } else {
            m_conditionEvaluators.put(conditionType, evaluator);
        }
    }

    public void registerModule(final IModule module) {
        // A module may be both a direct-access module and a command handler, so both checks run
        // independently.
        if (module instanceof IDirectAccessModule) {
            IDirectAccessModule directAccessModule = (IDirectAccessModule) module;
            Class<? extends IDirectAccessModule> key = directAccessModule.getAccessApi();
            IDirectAccessModule oldDirectAccessModule = m_directCommandHandlerMap.get(key);
            // A duplicate key is only logged; the put below still replaces the earlier module with
            // the new one.
            if (oldDirectAccessModule != null) {
                Logger.error(ModulesManager.class, "registerHandlerOwner - duplicate key:", key.getName(),
                    " - already registered ", oldDirectAccessModule.getClass().getName());
            }
            m_directCommandHandlerMap.put(key, directAccessModule);
        }

        if (module instanceof ICommandHandler) {
            ICommandHandler commandHandler = (ICommandHandler) module;
            if (m_handlers.registerHandlerOwner(commandHandler)) {
                PerformanceMonitor.start(PerformanceMonitor.Type.CORE, "MODULE_REGISTRATION");
                ModuleAddress directAddress = null;
                // Only core modules supply a direct address, which is stored on their descriptors
                // and matched in getHandlersFor.
                if (commandHandler instanceof ICoreModule) {
                    ICoreModule coreModule = (ICoreModule) commandHandler;
                    directAddress = coreModule.getModuleAddress();
                }
                var incomingHandlers = new CommandOwnerTraversal(m_annotationProcessor, commandHandler, directAddress, m_commandDeclarationsCache).traverse();
                processParseHandlers(incomingHandlers);
                PerformanceMonitor.finish(PerformanceMonitor.Type.CORE, "MODULE_REGISTRATION");
            }
        }
    }

    /**
     * Registers the handler of an already declared code also for the given new codes.
     * The handler's target method declared for that code will also be invoked for the new codes.
     */
    @Override
    public void registerRuntimeHandler(final ICommandHandler commandHandlerInstance, final AbstractCodeItem declaredEventCode, final CmdCodeItem... newEventCodes) {
        // Looks up descriptors of the declared code and picks the one owned by this exact
        // instance, compared by identity.
        List<CommandHandlerDescriptor> handlerDescs = m_handlers.getHandlersByCode(declaredEventCode);
        if (handlerDescs != null) {
            CommandHandlerDescriptor targetDesc = null;

            for (CommandHandlerDescriptor item : handlerDescs) {
                if (item.getHandlerInstance() == commandHandlerInstance) {
                    targetDesc = item;
                    break;
                }
            }

            if (targetDesc != null) {

                // parameters are ignored if any new code differs in params or result type
                boolean ignoreParameters = false;
                for (var newEventCode : newEventCodes) {
                    if (newEventCode.getParamsType() != declaredEventCode.getParamsType() || newEventCode.getResultType() != declaredEventCode.getResultType()) {
                        ignoreParameters = true;
                        break;
                    }
                }

                // New descriptors copy address, method, conditions and the command-parameter flag
                // from the found one, always start active, and go straight into the cache without
                // the uniqueness check used in processParseHandlers.
                for (var eventCode : newEventCodes) {
                    var builder = new CommandHandlerDescriptor.Builder();
                    builder.setOwner(targetDesc.getHandlerDirectAddress(), commandHandlerInstance);
                    builder.setCommandCode(eventCode);
                    builder.setTargetMethod(targetDesc.getCommandTargetMethod());
                    builder.setConditionDescriptors(targetDesc.getConditionDescriptor());
                    builder.setIsActive(true);
                    builder.setIncludeCommandParameter(targetDesc.toIncludeCommandParameter());
                    // Example: declared params Integer, new codes with Integer and String; the
                    // String one sets the flag, so both new descriptors call the method without
                    // params.
                    builder.setIgnoreParameters(ignoreParameters);

                    var descriptor = builder.build();

                    m_handlers.addHandler(descriptor);
                }
            } else {
                Logger.error(ModulesManager.class, "registerRuntimeHandler() no unassigned abstract code found, it was already registered or newer declared on this handler:",
                    commandHandlerInstance, declaredEventCode);
            }
        } else {
            Logger.error(ModulesManager.class, "registerRuntimeHandler() no declaration found for requested abstract code:", declaredEventCode);
        }
    }

    public final void processParseHandlers(final List<CommandHandlerDescriptor> incomingHandlers) {
        // Event descriptors are always added; command descriptors are added only if
        // checkNewHandlerUniqueness accepts them against the existing descriptors for that code,
        // which may be null.
        for (var handler : incomingHandlers) {
            boolean addToCache;
            if (handler.isEvent()) {
                addToCache = true;
            } else {
                addToCache = CommandHandlerValidator.checkNewHandlerUniqueness(m_handlers.getHandlersByCode(handler.getHandledCommand()), handler);
            }

            if (addToCache) {
                m_handlers.addHandler(handler);
            }
        }
    }

    @KeepForTests
    public void releaseModule(final IModule module) {
        PerformanceMonitor.start(PerformanceMonitor.Type.CORE, "HANDLER_RELEASE");

        if (module instanceof ICommandHandler) {
            ICommandHandler commandHandler = (ICommandHandler) module;
            m_handlers.releaseHandlerOwner(commandHandler);
        }

        if (module instanceof IDirectAccessModule) {
            Class<? extends IDirectAccessModule> key = ((IDirectAccessModule) module).getAccessApi();
            IDirectAccessModule currentModule = m_directCommandHandlerMap.get(key);
            // Removes the entry only if this instance is still the one registered, so releasing a
            // module that was replaced under the same key leaves its replacement in place.
            if (currentModule == module) {
                m_directCommandHandlerMap.remove(key);
            }
        }

        PerformanceMonitor.finish(PerformanceMonitor.Type.CORE, "HANDLER_RELEASE");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final boolean releaseModule(final Class<? extends IModule> klass) {
        PerformanceMonitor.start(PerformanceMonitor.Type.CORE, "HANDLER_RELEASE");

        boolean result = false;
        // Release by class covers every registered owner of that class, not a single instance.
        if (ICommandHandler.class.isAssignableFrom(klass)) {
            result = m_handlers.releaseHandlerOwnerByItsClass((Class) klass);
        }

        if (IDirectAccessModule.class.isAssignableFrom(klass)) {
            Iterator<Map.Entry<Class<? extends IDirectAccessModule>, IDirectAccessModule>> iter = m_directCommandHandlerMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Class<? extends IDirectAccessModule>, IDirectAccessModule> item = iter.next();
                // isInstance also matches subclasses, so every module assignable to klass is
                // removed; the ConcurrentHashMap iterator supports remove during the loop.
                if (klass.isInstance(item.getValue())) {
                    iter.remove();
                    // Result is true if either the handler cache or the direct-access map released
                    // something.
                    result = true;
                }
            }
        }

        PerformanceMonitor.finish(PerformanceMonitor.Type.CORE, "HANDLER_RELEASE");

        return result;
    }

    @KeepForTests
    public boolean releaseCoreModule(final Class<? extends ICoreModule> klass) {
        return releaseModule(klass);
    }

    @Override
    public void releaseEventHandler(final IEventHandler eventHandler) {
        PerformanceMonitor.start(PerformanceMonitor.Type.CORE, "HANDLER_RELEASE");
        m_handlers.releaseHandlerOwner(eventHandler);
        PerformanceMonitor.finish(PerformanceMonitor.Type.CORE, "HANDLER_RELEASE");
    }

    public ICoreModule registerCoreModule(final ICoreModule coreModule) {
        registerModule(coreModule);
        return coreModule;
    }

    @KeepForTests
    public void releaseGuiModule(final IGuiModule guiModuleInstance) {
        releaseModule(guiModuleInstance);
    }

    public void registerGuiModule(final IGuiModule guiModuleInstance) {
        registerModule(guiModuleInstance);
    }

    /**
     * Produces counters followed by owners grouped by concrete class, e.g. two owners of one class
     * appear as "  Name(2)"; HashMap order makes the listing order unspecified.
     */
    public String getEventHandlersStatistic() {
        StringBuilder result = new StringBuilder();
        result.append("Current handler descriptors:" + m_handlers.getHandlersCount());
        result.append("\n");

        result.append("Current handlers:" + m_handlers.getOwnersCount());
        result.append("\n");

        result.append("Current event handlers:" + m_handlers.getEventHandlerOwnersCount());
        result.append("\n");

        result.append("Invoked commands:" + m_dispatchedCommands);
        result.append("\n");

        result.append("Invoked command handlers:" + m_dispatchedCommandHandlers);
        result.append("\n");

        result.append("--------[Registered event handlers]--------\n");
        Map<Class<?>, Integer> classRegistrations = new HashMap<>();
        for (var item : m_handlers.getOwners()) {
            if (!classRegistrations.containsKey(item.getClass())) {
                classRegistrations.put(item.getClass(), 0);
            }
            classRegistrations.put(item.getClass(), classRegistrations.get(item.getClass()) + 1);
        }
        for (var clazz : classRegistrations.keySet()) {
            result.append("  ").append(clazz.getSimpleName()).append("(").append(classRegistrations.get(clazz)).append(")\n");
        }

        return result.toString();
    }

    /**
     * Posts event to the queue.
     */
    @Override
    public void postEvent(final Command command) {
        // Non-event codes are rejected; events are queued and dispatched later by
        // EventsPostingQueue.
        if (command.getCode() instanceof EventCodeItem) {
            m_eventsPostingQueue.add(command);
        } else {
            Logger.error(ModulesManager.class, "Only events allowed");
        }
    }

    @Override
    public void postUniqueEvent(final Command command) {
        if (command.getCode() instanceof EventCodeItem) {
            // addUnique is used instead of add, leaving duplicate handling to the queue.
            m_eventsPostingQueue.addUnique(command);
        } else {
            Logger.error(ModulesManager.class, "Only events allowed");
        }
    }

    /**
     * Prepares the complete sequence of initialization actions.
     */
    public List<Action> prepareCompleteInitializationActions(final boolean toCallAsyncInit) {
        // Enabling dispatch comes before building actions because addDispatchCommandActions
        // refuses to resolve handlers while it is off. With toCallAsyncInit true the list holds
        // MODULES_INIT handlers, then ASYNC_MODULES_INIT, then ASYNC_MODULES_INIT_FINISHED, then
        // the queue enabling.
        m_commandDeclarationsCache.clear();

        setDispatchingEnabled();

        List<Action> actions = new ArrayList<>();
        addDispatchCommandActions(actions, new Command(FrameworkEventCode.MODULES_INIT));

        if (toCallAsyncInit) {
            addDispatchCommandActions(actions, new Command(FrameworkEventCode.ASYNC_MODULES_INIT));
            addDispatchCommandActions(actions, new Command(FrameworkEventCode.ASYNC_MODULES_INIT_FINISHED));
        }

        // posted events are dispatched only after all initialization actions
        actions.add(() -> m_eventsPostingQueue.enableDispatching());

        return actions;
    }

    /**
     * Resolves handlers now but defers invocation into actions, so handlers registered after this
     * call are not included. Unlike dispatchCommand it logs nothing when not alive and records no
     * command timing, while the command counter is incremented at preparation time.
     */
    public final void addDispatchCommandActions(final List<Action> actions, final Command command) {
        if (isAlive()) {
            checkUiThread(command);
            if (m_dispatchingEnabled) {
                var handlers = getHandlersFor(command);
                if (handlers != null && handlers.size() > 0) {
                    m_dispatchedCommands++;
                    for (var handler : handlers) {
                        actions.add(() -> {
                            dispatchToHandler(command, handler);
                        });
                    }
                }
            } else {
                Logger.error(ModulesManager.class, "Dispatching commands and events not allowed yet");
            }
        }
    }

    public void setDispatchingEnabled() {
        // One-way switch; called by prepareCompleteInitializationActions before any initialization
        // command is resolved.
        m_dispatchingEnabled = true;
    }
}
