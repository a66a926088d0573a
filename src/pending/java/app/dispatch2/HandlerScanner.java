/*
 * Builds the handler bindings for one owner object by walking its class hierarchy from the topmost
 * superclass below Object down to the owner's own class. Each declared method goes through
 * HandlerAnnotationScanner.createSpec. For an annotated method, the event type is resolved from
 * the shared scannedEventTypes cache or from the declaring class's constant fields,
 * HandlerValidator checks the signature, and a HandlerBinding.Builder is created. An unannotated
 * public or protected method in a later class can replace the method of an earlier builder with
 * the same signature, which is how overrides are picked up; scanHandlers then builds everything
 * and returns the bindings that are not inactive.
 */
package app.dispatch2;

import app.dispatch2.HandlerAnnotationScanner.HandlerSpec;
import com.quanorix.framework.commands.Command;
import app.events.EventType;
import app.events.OwnerKey;
import com.quanorix.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandlerScanner {
    public OwnerKey owner;
    public HandlerName handlerName;
    /**
     * Shared cache keyed by class name concatenated with event key; it may be null, in which case
     * every lookup falls back to scanning fields.
     */
    public Map<String, EventType> scannedEventTypes;
    public HandlerAnnotationScanner scanner;
    /**
     * When set, bindings to event types that do not allow strict mode are only logged, and they
     * are still built.
     */
    public boolean strict;

    public HandlerScanner(HandlerAnnotationScanner scanner, OwnerKey owner, HandlerName handlerName, Map<String, EventType> map) {
        this.scanner = scanner;
        this.owner = owner;
        this.handlerName = handlerName;
        this.scannedEventTypes = map;
    }

    /**
     * Each class is inserted at index 0, so the superclass comes first and the owner class last:
     * for C extends B extends A the result is [A, B, C], with Object left out.
     */
    public final List<Class<?>> getClassHierarchy(Class cls) {
        List<Class<?>> hierarchy = new ArrayList<Class<?>>();

        do {
            hierarchy.add(0, cls);
            cls = cls.getSuperclass();
        } while (!cls.equals(Object.class));

        return hierarchy;
    }

    /**
     * Tries the cache first with the declaring class name plus the key, for example class a.Events
     * with key open gives a.Eventsopen. On a miss it reads every public static final EventType
     * field, caches each one under its own key and keeps the first whose key matches; later
     * matches are only logged. It returns null when nothing matches.
     */
    public final EventType resolveEventType(HandlerSpec spec) {
        Class declaredIn = spec.getDeclaredIn();
        String key = spec.getKey();
        EventType et = null;

        if (scannedEventTypes != null) {
            et = scannedEventTypes.get(declaredIn.getName() + key);
        }

        if (et == null) {
            // getFields returns only public fields, including inherited ones, so constants from
            // the superclasses and interfaces of declaredIn are considered too.
            for (Field field : declaredIn.getFields()) {
                int modifiers = field.getModifiers();

                if (!Modifier.isFinal(modifiers) || !Modifier.isStatic(modifiers) || !EventType.class.isAssignableFrom(field.getType())) {
                    continue;
                }

                EventType foundEt = null;

                try {
                    // Static fields are read with a null receiver; a read that fails is logged and
                    // that field is skipped.
                    foundEt = (EventType) field.get(null);

                } catch (Exception e) {
                    Logger.error(CommandDispatcher.class, "5fa026665e194d71a3ab3bcab724bf2e544e209a140ddd281c51c589ea16db4f", e);
                }

                if (foundEt != null) {
                    if (scannedEventTypes != null) {
                        // Every constant found is cached, not only the match, so later specs that
                        // use other keys of the same class can hit the cache without another scan.
                        scannedEventTypes.put(declaredIn.getName() + foundEt.getKey(), foundEt);
                    }

                    if (foundEt.getKey().equals(key)) {
                        if (et == null) {
                            et = foundEt;

                        } else {
                            Logger.verbose(CommandDispatcher.class, new Object[] {
                                    "03a97d0db5c12add8cb3e1d9ee79ace8d911fe3194d662a61936bee541222d2a",
                                    key
                            });
                        }
                    }
                }
            }
        }

        if (et == null) {
            Logger.verbose(CommandDispatcher.class, new Object[] {
                    "ad48cdaa9c7ce0c0633f591b466ffecf8fa55e3f9e8f46407d1cc8fc9e33f1dd",
                    spec.getMethod().getDeclaringClass(),
                    "52321887f259549bdf5d4517d970390b7a00ef416f1b40ca2ac1b2504bddcf30",
                    spec.getMethod().getName(),
                    "3b3f13c6b8975a7f473c0df2ddc553b6ffc2e24bc7fea93bac08f5f2642b8324",
                    declaredIn,
                    "07dc53111fb84c96a49f6e4ef15bd62ccc69463f5b7bb2377dc073da9454c274",
                    key
            });
        }

        return et;
    }

    /**
     * Returns null when no event type resolves, and scanHandlers then skips the method. Sticky is
     * set when the first parameter is a Command subtype; the AbstractHandler flag becomes the
     * builder's inactive flag, and the InactiveHandler flag turns enabled off.
     */
    public final HandlerBinding.Builder createBinding(HandlerSpec spec) {
        Method method = spec.getMethod();
        Class[] paramTypes = method.getParameterTypes();
        EventType et = resolveEventType(spec);

        if (et == null) {
            return null;
        }

        if (strict && !et.isStrictAllowed()) {
            Logger.verbose(
                    getClass(),
                    "0fcc4ad34204c6ed9cb498efbdb7f210da271efc3c999b55ceddaf935ccb1575",
                    owner.getClass()
            );
        }

        // Validation only logs mismatches and never stops the builder from being returned.
        HandlerValidator.validateSignature(paramTypes, method, et, method.getDeclaringClass());

        return new HandlerBinding.Builder()
                .withNameAndOwner(handlerName, owner)
                .withMethod(method)
                .withEventType(et)
                .withSticky(paramTypes.length >= 1 && Command.class.isAssignableFrom(paramTypes[0]))
                .withConditions(spec.getConditions())
                .withEnabled(!spec.isInactive())
                .withInactive(spec.isAbstract());
    }

    /**
     * build runs here, after any overrides have adjusted the builders. Bindings left inactive are
     * dropped: in the code shown, these are AbstractHandler methods with no later public or
     * protected override. setAccessible lets non-public handler methods be invoked reflectively.
     */
    public final void addEnabledBindings(List<HandlerBinding> destination, Collection<HandlerBinding.Builder> source) {
        for (HandlerBinding.Builder builder : source) {
            HandlerBinding binding = builder.build();

            if (!binding.isInactive()) {
                binding.getMethod().setAccessible(true);
                destination.add(binding);
            }
        }
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    public List<HandlerBinding> scanHandlers() {
        List<Class<?>> handlerClasses = getClassHierarchy(owner.getClass());
        List<HandlerBinding.Builder> accessibleBindings = new ArrayList<HandlerBinding.Builder>();
        // Keyed by MethodSignature, so an annotated method in a subclass replaces the builder of a
        // superclass handler that has the same name, parameter type and return type.
        Map<MethodSignature, HandlerBinding.Builder> hiddenBindings = new HashMap<MethodSignature, HandlerBinding.Builder>();

        for (Class<?> cls : handlerClasses) {
            Method[] methodsToCheck;

            try {
                // getDeclaredMethods can throw NoClassDefFoundError when a referenced type is
                // missing at runtime; that class is skipped and scanning goes on with the next
                // one.
                methodsToCheck = cls.getDeclaredMethods();
            } catch (NoClassDefFoundError e) {
                continue;
            }

            for (Method method : methodsToCheck) {
                HandlerSpec spec = scanner.createSpec(method);

                if (spec != null) {
                    HandlerBinding.Builder builder = createBinding(spec);

                    if (builder == null) {
                        continue;
                    }

                    MethodSignature signature = MethodSignature.fromMethod(method);

                    // Only public or protected methods with zero or one parameter enter the
                    // signature map; private, package-private or multi-argument handlers go to the
                    // list and cannot be replaced by a later class.
                    if (signature != null && signature.isAccessible()) {
                        hiddenBindings.put(signature, builder);

                    } else {
                        accessibleBindings.add(builder);
                    }

                } else {
                    MethodSignature signature = MethodSignature.fromMethod(method);

                    // An unannotated override in a later class takes over the earlier handler: its
                    // method replaces the builder's method, and the binding is made active again
                    // even if the earlier handler was abstract.
                    if (signature != null && signature.isAccessible() && hiddenBindings.containsKey(signature)) {
                        HandlerBinding.Builder builder = hiddenBindings.get(signature);

                        builder.withMethod(method);
                        builder.withInactive(false);
                    }
                }
            }
        }

        // List bindings come first, followed by map bindings in HashMap iteration order, which is
        // unspecified.
        List<HandlerBinding> bindings = new ArrayList<HandlerBinding>(hiddenBindings.size() + accessibleBindings.size());

        addEnabledBindings(bindings, accessibleBindings);
        addEnabledBindings(bindings, hiddenBindings.values());

        return bindings;
    }
}
