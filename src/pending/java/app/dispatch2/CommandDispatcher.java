/*
 * Routes events to handler bindings. Registered objects are scanned into bindings, which are
 * filtered for eligibility and stored in a HandlerRegistry. dispatch runs matching bindings at
 * once, and collectHandlerTasks wraps them as deferred Tasks. A binding runs only if it is enabled
 * and every feature condition it declares passes against registered HandlerFilters. Events whose
 * type is an EventKey can also be queued through QueuedHandler. Nothing is dispatched until
 * collectStartupTasks (via startDispatching) sets started, and dispose runs shutdown bindings in
 * reverse before dropping the registry.
 */
package app.dispatch2;

import app.event.AnyType;
import app.event.Event;
import app.event.EventBus;
import app.event.EventKey;
import app.event.EventType;
import app.event.LifecyclePhase;
import app.event.OwnerKey;
import app.event.Producer;
import app.event.ProcessorEventType;
import app.event.StickyEventKey;
import app.event.SpecialEventType;
import app.inject2.ActiveComponent;
import app.log.Logger2;
import app.stats.ExecutionStats;
import app.stats.ExecutionTimer;
import app.task.Task;
import app.usb.ThreadUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class CommandDispatcher extends ActiveComponent implements EventBus, CompositeHandler {

    // Cache shared with the handler scanners, cleared when startup tasks are collected
    private Map moduleCache = new ConcurrentHashMap<>();

    // Registry of handlers and their handled events
    private HandlerRegistry handlers = new HandlerRegistry();

    // Registry of class instances currently implementing modules
    private Map<Class, TypedKey> modulesByClass = new ConcurrentHashMap<>();

    // Map feature types to declared feature instances
    private Map<Class, HandlerFilter> featuresByClass = new HashMap<>();

    /**
     * Set only by startDispatching. Until then dispatch and collectHandlerTasks log and return
     * without running anything; dispose never resets it.
     */
    private boolean started;

    /**
     * Only events whose type is an EventKey reach this queue; markReady is called from drainQueue,
     * the final startup task.
     */
    private QueuedHandler queue = new QueuedHandler(this);

    private HandlerAnnotationScanner injector = new HandlerAnnotationScanner();

    /**
     * Explicit sticky values; getStickyValue falls back to the key's default only when no entry
     * exists at all.
     */
    private Map<StickyEventKey, Object> attributes = new HashMap();

    // Statistics
    private long commandCount = 0;
    /**
     * commandCount rises once per event that found at least one binding, not once per binding.
     * handlerInvocationCount rises on every invokeHandler attempt, including ones that throw.
     */
    private long handlerInvocationCount = 0;

    /**
     * Returns the same instance so registration can be chained.
     */
    public HandlerOwner registerModule(HandlerOwner module) {
        registerObject(module);
        return module;
    }

    public void registerEventHandler(ProcessorKey graphicModule) {
        registerObject(graphicModule);
    }

    @Override
    public Event dispatch(Event event) {
        // An inactive dispatcher hands the event back untouched, with no result set.
        if (!isActive()) {
            Logger2.warn(getClass(), "6ae339b8067d560dbae7e03e13ac3de36081b1c54f246f8cdb6652f96a832ab2");
            return event;
        }
        // The thread check only logs, so dispatch still proceeds off the main thread.
        assertMainThread(event);

        if (!started) {
            Logger2.warn(getClass(), "3467982714b10c2dd882dc4048a6b3b8132164690178988100f83259bfb7530d");
            return event;
        }

        // The result is null when no binding exists for the type, or empty when all were filtered
        // out; both skip the stats trace.
        List<HandlerBinding> handlers = findHandlers(event);
        if (handlers != null && handlers.size() > 0) {
            this.commandCount++;
            EventType eventType = event.getType();
            // For example, a non-EventKey type named Save gives the trace label "C:Save".
            String executionMode = eventType instanceof EventKey ? "E:" : "C:";
            String traceLabel = executionMode + eventType.getName();
            ExecutionStats.begin(ExecutionStats.TraceCategory.COMMAND, traceLabel);
            // Bindings run in registry order, and each successful call overwrites the event's
            // result, so the last one wins. invokeHandler catches exceptions, so one failing
            // handler neither stops the rest nor skips ExecutionStats.end.
            for (HandlerBinding binding : handlers) {
                invokeHandler(event, binding);
            }
            ExecutionStats.end(ExecutionStats.TraceCategory.COMMAND, traceLabel);
        }
        return event;
    }

    /**
     * An object that is both a TypedKey and an OwnerKey goes through both branches.
     */
    public void registerObject(Wildcard o) {
        if (o instanceof TypedKey) {
            TypedKey module = (TypedKey)o;
            Class cls = module.getTargetClass();
            TypedKey existingInstance = modulesByClass.get(cls);
            if (existingInstance != null) {
                Logger2.log(getClass(),
                        "f0a6ed29ee33059e41bafb4304dc899de252ec261a256f4e3917b5231c5601ec", cls.getName(),
                        "99d6cd6de643824c4945bb77dc2b1bb22d69764bf72874777504e4d49663517d", existingInstance.getClass().getName());
            }
            // A second module for the same class replaces the first after the log, so getModule
            // returns the latest.
            modulesByClass.put(cls, module);
        }
        if (o instanceof OwnerKey) {
            OwnerKey n = (OwnerKey)o;
            ExecutionStats.begin(ExecutionStats.TraceCategory.CORE, "MODULE_REGISTRATION");
            HandlerName name = null;
            // Only HandlerOwner instances supply a binding name; other owners are scanned with a
            // null name.
            if (o instanceof HandlerOwner) {
                HandlerOwner owner = (HandlerOwner)o;
                name = owner.getHandlerName();
            }
            // Scanners share moduleCache, which collectStartupTasks clears.
            HandlerScanner scanner = new HandlerScanner(injector, n, name, moduleCache);
            List<HandlerBinding> handlers = scanner.scanHandlers();
            bindModuleHandlers(n, handlers);
            ExecutionStats.end(ExecutionStats.TraceCategory.CORE, "MODULE_REGISTRATION");
        }
    }

    @Override
    public void registerProducers(OwnerKey component, EventType originalStartupType, Producer... producers) {
        // Clones this component's binding for originalStartupType once per producer, so the same
        // method also answers the producers' event types.
        List<HandlerBinding> directHandlers = handlers.getHandlersForEventType(originalStartupType);
        if (directHandlers != null) {
            HandlerBinding original = null;
            for (HandlerBinding ch : directHandlers) {
                // Owner is matched by identity, and the first matching binding is used.
                if (ch.getOwner() == component) {
                    original = ch;
                    break;
                }
            }
            if (original != null) {
                boolean exclusive = false;

                // If any producer differs from the original type in target type or qualifier
                // (compared by reference), every clone becomes exclusive. invokeHandler then calls
                // it without event args. When all producers match both, the clones stay
                // non-exclusive and receive the args.
                for (EventType p : producers) {
                    if (!(p.getTargetType() == originalStartupType.getTargetType() && p.getQualifier() == originalStartupType.getQualifier())) {
                        exclusive = true;
                        break;
                    }
                }
                for (Producer producer : producers) {
                    // Each clone copies name, method, conditions and stickiness from the original
                    // but is always enabled, whatever the original's flag.
                    HandlerBinding directBinding = new HandlerBinding.Builder()
                            .withNameAndOwner(original.getName(), component)
                            .withEventType(producer)
                            .withMethod(original.getMethod())
                            .withConditions(original.getConditions())
                            .withEnabled(true)
                            .withSticky(original.isSticky())
                            .withExclusive(exclusive)
                            .build();
                    handlers.register(directBinding);
                }
            } else {
                Logger2.log(getClass(),
                        "e70ba2b0035376331a20a763dc6370ef518d71b28b6d7b271e87fc75facce92d", component, originalStartupType);
            }
        } else {
            Logger2.log(getClass(),
                    "f1cedf1a2037e0cd271077b92d4bdecea719737f232d947ed05f3931b9b47c79", originalStartupType);
        }
    }

    /**
     * Direct producers log nothing here. For other producers it logs when no binding was found and
     * none was rejected, or when more than one matched. rejected is true only when findHandlers
     * had a non-null list, so the size call on the else branch has a list to read.
     */
    public final void reportHandlerErrors(Producer producer, HandlerName name, List<HandlerBinding> eventToActualHandlers, boolean rejected) {
        if (producer.isDirect()) {
            if (!rejected && eventToActualHandlers != null) {
                eventToActualHandlers.size();
            }
        } else {
            boolean noHandlers = eventToActualHandlers == null || eventToActualHandlers.size() == 0;

            if (noHandlers && !rejected) {
                // SpecialEventType producers get a message carrying the handler name, or " null"
                // when the event had none.
                if (producer instanceof SpecialEventType) {
                    Logger2.log(getClass(),"reportFoundHandlersErrors() no handler declared for direct command at address:", producer, name == null ? " null" : name.getValue());
                } else {
                    Logger2.log(getClass(),
                            "54cb4aa6aacee90de197f71c4031767c83e34ea5bfb10fca42cd88bc05e8c999", producer);
                }
            } else if (eventToActualHandlers.size() > 1) {
                Logger2.log(CommandDispatcher.class,
                        "34711679d4b61fa72f4e2b6adce11325783c41bef03929b0140bc02f620d4840", producer,
                        "ffb6bdc0091c965c9bd937ff2f81857f7cb42b799309ca2b9703094e98d3546a", eventToActualHandlers);
            }
        }
    }

    @Override
    public void dispose() {
        // Shutdown bindings run only if the dispatcher is still active and was started. They run
        // in reverse of registry order, and the copy also turns a null result into an empty list.
        if (isActive() && this.started) {
            Event event = new Event(LifecyclePhase.SHUTDOWN);
            List<HandlerBinding> found = findHandlers(event);
            List<HandlerBinding> handlers = found != null ? new ArrayList<>(found) : new ArrayList<>();
            int count = handlers.size();
            if (count > 0) {
                Collections.reverse(handlers);
                for (HandlerBinding binding : handlers) {
                    invokeHandler(event, binding);
                }
            }
        }
        // Shutdown handlers run before super.dispose.
        super.dispose();

        // Replacing the registry drops every binding, but modulesByClass, featuresByClass and the
        // sticky values are kept.
        this.handlers = new HandlerRegistry();
        this.queue.dispose();
    }

    public void startDispatching() {
        this.started = true;
    }

    @Override
    public void setStickyValue(StickyEventKey attr, Object tag) {
        this.attributes.put(attr, tag);
    }

    @Override
    public void register(ProcessorEventType guiEventHandler) {
        ExecutionStats.begin(ExecutionStats.TraceCategory.CORE, "GUI_EVENT_HANDLER_REGISTRATION");
        // Processors are scanned in strict mode with no name and no shared cache, unlike
        // registerObject.
        HandlerScanner scanner = new HandlerScanner(injector, guiEventHandler, null, null);
        scanner.setStrict(true);
        List<HandlerBinding> handlers = scanner.scanHandlers();
        bindModuleHandlers(guiEventHandler, handlers);
        ExecutionStats.end(ExecutionStats.TraceCategory.CORE, "GUI_EVENT_HANDLER_REGISTRATION");
    }

    @Override
    public void setHandlerEnabled(OwnerKey handler, Producer event, boolean enabled) {
        // A disabled binding stays registered. findHandlers then skips it and marks the lookup as
        // rejected, which suppresses the no-handler log.
        HandlerBinding handlerBinding = handlers.findHandler(handler, event);
        if(handlerBinding != null) {
            handlerBinding.setEnabledFlag(enabled);
        } else {
            Logger2.log(getClass(),
                    "564ad384aec77d0da427204fb9d246d31ee161ce8f358e3b39003dacbb8f6436", event, handler);
        }
    }

    @Override
    public void unregister(ProcessorEventType eventHandler) {
        ExecutionStats.begin(ExecutionStats.TraceCategory.CORE, "HANDLER_RELEASE");
        handlers.unregister(eventHandler);
        ExecutionStats.end(ExecutionStats.TraceCategory.CORE, "HANDLER_RELEASE");
    }

    @Override
    public void requeue(Event event) {
        // Only EventKey types are queued; anything else is logged and dropped.
        if (event.getType() instanceof EventKey) {
            queue.requeue(event);
        } else {
            Logger2.warn(getClass(), "f225f19830857551bb9d66e8b5011d4d06644b8be3d1fb3ab6c6f83c6113f0c5");
        }
    }

    @Override
    public void enqueue(Event event) {
        if (event.getType() instanceof EventKey) {
            queue.enqueue(event);
        } else {
            Logger2.warn(getClass(), "f225f19830857551bb9d66e8b5011d4d06644b8be3d1fb3ab6c6f83c6113f0c5");
        }
    }

    /**
     * Applies the same guards as dispatch, except that an inactive dispatcher returns without
     * logging. Bindings are chosen and filtered now, when tasks are collected, not when they run,
     * and no stats trace is opened.
     */
    public final void collectHandlerTasks(List<Task> tasks, Event event) {
        if (!isActive()) {
            return;
        }
        assertMainThread(event);

        if (!started) {
            Logger2.warn(getClass(), "3467982714b10c2dd882dc4048a6b3b8132164690178988100f83259bfb7530d");
            return;
        }

        List<HandlerBinding> handlers = findHandlers(event);
        if (handlers != null && handlers.size() > 0) {
            this.commandCount++;
            for (HandlerBinding binding : handlers) {
                // Every task shares the one event instance, so results from earlier tasks are
                // overwritten by later ones.
                tasks.add(() -> runHandler(event, binding));
            }
        }
    }


    @Override
    public Object getStickyValue(StickyEventKey semanticTag) {
        // containsKey is used so that an explicitly stored null is returned rather than the
        // default.
        if (attributes.containsKey(semanticTag)) {
            return attributes.get(semanticTag);
        }
        return semanticTag.getDefaultValue();
    }

    public void assertMainThread(Event event) {
        if (!ThreadUtils.isMainThread()) {
            Logger2.log(getClass(), "3d8aa1b7c3a1e26f694e4ab6b0f0c4cecf8c61fc1137807a40edd55025dd6b40", event.getType());
        }
    }

    /**
     * Picks one of four call shapes. For an AnyType target or an exclusive binding, a sticky
     * handler gets only the event and others get no arguments. Otherwise a sticky handler gets the
     * event plus its args, and others get just the args. Failures are logged and swallowed; the
     * result and timer stop happen only on success.
     */
    public void invokeHandler(Event event, HandlerBinding binding) {
        EventType eventType = event.getType();
        try {
            handlerInvocationCount++;
            ExecutionTimer timer = new ExecutionTimer(eventType.getName() + " for " + binding.getOwner().getClass().getSimpleName());
            Object result = null;
            if (eventType.getTargetType().equals(AnyType.class) || binding.isExclusive()) {
                if (binding.isSticky()) {
                    result = binding.getMethod().invoke(binding.getOwner(), event);
                } else {
                    result = binding.getMethod().invoke(binding.getOwner(), (Object[]) null);
                }
            } else {
                if (binding.isSticky()) {
                    // pass event followed by its args
                    result = binding.getMethod().invoke(binding.getOwner(), event, event.getArgs());
                } else {
                    result = binding.getMethod().invoke(binding.getOwner(), event.getArgs());
                }
            }
            event.setResult(result);
            timer.stop();
        } catch (InvocationTargetException ex) {
            Logger2.log(getClass(),
                    "dispatchCommand() exception during invocation of command handler:", eventType, binding, ex.getTargetException() != null ? ex.getTargetException() : ex);
        } catch (Exception ex) {
            Logger2.log(getClass(),
                    "191a6878a98f3e4da99733d4035a25a807337048829dd460de200bacc71fa047",
                    eventType, binding, ex);
        }
    }

    /**
     * Every condition must pass; a null or empty condition list counts as met.
     */
    public final boolean allRequirementsMet(HandlerBinding binding) {
        List<HandlerCondition> conditions = binding.getConditions();
        if (conditions != null) {
            for (HandlerCondition requirement : conditions) {
                boolean requirementMet = isRequirementMet(binding, requirement);
                if(!requirementMet) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fails with a log when no feature is registered for the condition's type, or when that
     * feature is disabled. Otherwise it passes as soon as the feature accepts any one key. For
     * example, keys {"a","b"} with a feature accepting only "b" pass on the second key, while an
     * empty key array always fails.
     */
    public final boolean isRequirementMet(HandlerBinding binding, HandlerCondition requirement) {
        Class requirementType = requirement.getType();
        HandlerFilter feature = this.featuresByClass.get(requirementType);
        if (feature == null) {
            Logger2.log(getClass(),
                "f802ce00060c3a0c1f6e6d1d019fb3816dac87f1441e57f7a8bf3c4d2abd5982",
                binding.getOwner().getClass(),
                "28842edca53015a6f32dc01e98d628ec0d6a68cfb3efe21a055eb4fdc53a5d7e",
                binding.getMethod().getName(),
                "f8d8247481885f1c89192b65b37dd7427740012af1e24ded5d2c5cbfcaf525fb",
                requirement.getType());
            return false;
        }
        if (!feature.isEnabled()) {
            Logger2.log(getClass(),
                    "f802ce00060c3a0c1f6e6d1d019fb3816dac87f1441e57f7a8bf3c4d2abd5982",
                    binding.getOwner().getClass(),
                    "28842edca53015a6f32dc01e98d628ec0d6a68cfb3efe21a055eb4fdc53a5d7e",
                    binding.getMethod().getName(),
                    "43cf0aeff4ab75cd3743a27e73a8a40edf412ae3276be5abf38652c9c7136f59",
                    requirement.getType());
            return false;
        }
        String[] conditionKeys = requirement.getKeys();
        for (String requiredKey : conditionKeys) {
            if (feature.accepts(requiredKey)) {
                return true;
            }
        }
        return false;
    }

    public TypedKey getModule(Class cls) {
        return modulesByClass.get(cls);
    }

    /**
     * Per-class counts are built by iterating owners, and they print in HashMap order, which is
     * unspecified.
     */
    public String getStatusReport() {
        StringBuilder sb = new StringBuilder();

        sb.append("Current handler descriptors:" + handlers.countHandlers());
        sb.append("\n");
        sb.append("Current handlers:" + handlers.getOwnerCount());
        sb.append("\n");
        sb.append("Current event handlers:" + handlers.getProcessorCount());
        sb.append("\n");
        sb.append("Invoked commands:" + commandCount);
        sb.append("\n");
        sb.append("Invoked command handlers:" + handlerInvocationCount);
        sb.append("\n");

        sb.append("--------[Registered event handlers]--------");
        sb.append("\n");
        Map<Class,Integer> instanceTypes = new HashMap<Class,Integer>();
        handlers.getOwners().forEach((h)->{
            if (!instanceTypes.containsKey(h.getClass())) {
                instanceTypes.put(h.getClass(), 0);
            }
            instanceTypes.put(h.getClass(), instanceTypes.get(h.getClass()) + 1);
        });

        instanceTypes.keySet().forEach(cls->sb.append("  "+cls.getSimpleName() + "(" + instanceTypes.get(cls) + ")\n"));

        return sb.toString();
    }

    /**
     * Returns null when no bindings exist for the event's type; otherwise it returns a fresh,
     * possibly empty, list. A named event keeps only bindings with an equal name, and a name
     * mismatch does not count as a rejection.
     */
    public final List<HandlerBinding> findHandlers(Event event) {
        Producer eventType = event.getType();
        HandlerName key = event.getName();
        List<HandlerBinding> foundHandlers = null;
        List<HandlerBinding> eventToActualHandlers = handlers.getHandlersForEventType(event.getType());
        boolean rejected = false;
        if(eventToActualHandlers != null) {
            List<HandlerBinding> handlerList = new ArrayList<>(eventToActualHandlers.size());
            for (HandlerBinding eventToActualHandler : eventToActualHandlers) {
                if (key != null && !key.equals(eventToActualHandler.getName())) {
                    continue;
                }
                if (!isHandlerApplicable(eventToActualHandler)) {
                    rejected = true;
                    continue;
                }
                handlerList.add(eventToActualHandler);
            }
            foundHandlers = handlerList;
        }
        // Error reporting runs on every lookup, including the shutdown and startup ones.
        reportHandlerErrors(eventType, key, foundHandlers, rejected);
        return foundHandlers;
    }

    public final boolean isHandlerApplicable(HandlerBinding binding) {
        return binding.isEnabled() && allRequirementsMet(binding);
    }



    /**
     * Target of the deferred tasks built in collectHandlerTasks.
     */
    public final void runHandler(Event event, HandlerBinding binding) {
        invokeHandler(event, binding);
    }

    public final void drainQueue() {
        queue.markReady();
    }

    /**
     * Keyed bindings are always eligible. Others are validated against whatever the registry holds
     * for their event type at this moment.
     */
    public final boolean isHandlerEligible(HandlerBinding binding) {
        if(binding.isKeyed()) return true;
        List<HandlerBinding> registeredHandlers = handlers.getHandlersForEventType(binding.getEventType());
        return HandlerValidator.validateConditions(registeredHandlers, binding);
    }

    /**
     * Clears the scan cache and enables dispatching before collecting, so collectHandlerTasks
     * passes its started check. STARTUP tasks come first, then the optional POST_STARTUP and
     * LATE_STARTUP ones, then a final queue drain.
     */
    public List collectStartupTasks(boolean optional) {
        moduleCache.clear();

        startDispatching();

        List<Task> tasks = new ArrayList<>();

        collectHandlerTasks(tasks, new Event(LifecyclePhase.STARTUP));
        if(optional) {
            collectHandlerTasks(tasks, new Event(LifecyclePhase.POST_STARTUP));
            collectHandlerTasks(tasks, new Event(LifecyclePhase.LATE_STARTUP));
        }

        // The drain comes last, so queued events are released only after every startup handler
        // task has run.
        tasks.add(()->drainQueue());
        return tasks;
    }

    public final void bindModuleHandlers(OwnerKey component, List<HandlerBinding> handlers) {
        // The whole list is filtered before registering, so bindings in one batch are checked only
        // against previously registered ones.
        List<HandlerBinding> eligibleHandlers = handlers.stream()
            .filter(binding -> isHandlerEligible(binding))
            .collect(Collectors.toList());

        this.handlers.registerOwner(component, eligibleHandlers);
    }

    /**
     * Unlike registerObject, the first feature registered for a type wins; later ones are warned
     * about and ignored.
     */
    public void registerFeature(HandlerFilter feature) {
        Class cls = feature.getTargetType();
        if (featuresByClass.containsKey(cls)) {
            Logger2.warn(getClass(), "202f71e73f5eff96c3bd2834811aad5c65aff55669bb701a5647c84e7c1582fa");
            return;
        }
        featuresByClass.put(cls, feature);
    }

}
