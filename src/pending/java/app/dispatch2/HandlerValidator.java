/*
 * Static checks that compare a handler method's parameters and return type with its event type's
 * argument and result types, plus a consistency check over condition lists. Every mismatch is
 * reported through Logger.verbose; validateSignature never throws and returns no verdict, so
 * HandlerScanner keeps the handler either way. AnyType on the event type acts as a wildcard
 * argument or result type.
 */
package app.dispatch2;

import app.events.AnyType;
import com.quanorix.framework.commands.Command;
import app.events.EventKey;
import app.events.EventType;
import app.events.SpecialEventType;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.lang.reflect.Method;
import java.util.List;

public abstract class HandlerValidator {
    /**
     * Reference types must be assignable. For a primitive actual type the names are compared
     * instead: the check passes when the lowercased simple name of expected starts with the
     * primitive's name, so Integer with int gives integer, which passes; Character with char
     * passes; Object with int gives object, which fails.
     */
    public static boolean isCompatible(Class expected, Class actual) {
        if (!actual.isPrimitive()) {
            if (!expected.isAssignableFrom(actual)) {
                return false;
            }

        } else {
            if (!StringUtils.toLowerCase(expected.getSimpleName()).startsWith(actual.getName())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Accepted shapes are no parameters only with an AnyType argument type, one parameter
     * compatible with the argument type, or two parameters made of a Command subtype followed by
     * the argument. Each branch logs on its own, so one method can produce several messages.
     */
    public static void validateSignature(Class[] paramTypes, Method method, EventType eventType, Class handlerClass) {
        if (paramTypes.length == 0 && !AnyType.class.equals(eventType.getArgumentType())) {
            Logger.verbose(
                    CommandDispatcher.class,
                    new Object[] {
                        "728a05af7006df0c0f701b36fad111cb5e96795ffe19a4897ddf8d4ec0a6b41e",
                        handlerClass.getSimpleName(),
                        "793f6ad8e33cdf5bd1d49c1278e80a30f21f62d9416e7f46b4dec0c157b2ae96",
                        method.getName(),
                        "45c73c71e3b214d8b4f3625f5d21ec63c628c2dce3e04572c5ae55b0e475d9cb",
                        eventType.getArgumentType()
                    }
            );
        }

        if (paramTypes.length == 1 && !AnyType.class.equals(eventType.getArgumentType())) {
            if (!isCompatible(eventType.getArgumentType(), paramTypes[0])) {
                Logger.verbose(
                        CommandDispatcher.class,
                        new Object[] {
                            "728a05af7006df0c0f701b36fad111cb5e96795ffe19a4897ddf8d4ec0a6b41e",
                            handlerClass.getSimpleName(),
                            "793f6ad8e33cdf5bd1d49c1278e80a30f21f62d9416e7f46b4dec0c157b2ae96",
                            method.getName(),
                            "717b7a791bacfba3a36ac4d2059ff3aa40f437497f41fc7a3fc72a175f48e498",
                            eventType.getArgumentType()
                        }
                );
            }
        }

        // The two-parameter branch has no AnyType exemption; with an AnyType argument type, the
        // more-than-one-parameter check below also logs.
        if (paramTypes.length == 2) {
            if (!Command.class.isAssignableFrom(paramTypes[0])) {
                Logger.verbose(
                        CommandDispatcher.class,
                        new Object[] {
                            "728a05af7006df0c0f701b36fad111cb5e96795ffe19a4897ddf8d4ec0a6b41e",
                            handlerClass.getSimpleName(),
                            "793f6ad8e33cdf5bd1d49c1278e80a30f21f62d9416e7f46b4dec0c157b2ae96",
                            method.getName(),
                            "b163f85b67792995c7ccee097ceae4936c878191f9c67a5c526deabc67ec8e33"
                        }
                );
            }

            if (!isCompatible(eventType.getArgumentType(), paramTypes[1])) {
                Logger.verbose(
                        CommandDispatcher.class,
                        new Object[] {
                            "728a05af7006df0c0f701b36fad111cb5e96795ffe19a4897ddf8d4ec0a6b41e",
                            handlerClass.getSimpleName(),
                            "793f6ad8e33cdf5bd1d49c1278e80a30f21f62d9416e7f46b4dec0c157b2ae96",
                            method.getName(),
                            "b163f85b67792995c7ccee097ceae4936c878191f9c67a5c526deabc67ec8e33"
                        }
                );
            }
        }

        // With an AnyType argument type a handler may take zero or one parameter of any type; more
        // than one parameter is logged.
        if (AnyType.class.equals(eventType.getArgumentType()) && paramTypes.length > 1) {
            Logger.verbose(
                    CommandDispatcher.class,
                    new Object[] {
                        "728a05af7006df0c0f701b36fad111cb5e96795ffe19a4897ddf8d4ec0a6b41e",
                        handlerClass.getSimpleName(),
                        "793f6ad8e33cdf5bd1d49c1278e80a30f21f62d9416e7f46b4dec0c157b2ae96",
                        method.getName(),
                        "79d8736be494017fa1ccb43d06827fcaef928ae990e1121766ceb368d2f40457"
                    }
            );
        }

        boolean returnTypeError = false;
        Class methodReturnType = method.getReturnType();

        // A void handler is expected only for an AnyType result type; otherwise the return type
        // must be compatible with the result type, and a primitive return such as int matches
        // Integer by name as in isCompatible.
        if (methodReturnType.getName().equals("void")) {
            if (!AnyType.class.equals(eventType.getResultType())) {
                returnTypeError = true;
            }
        } else if (!isCompatible(eventType.getResultType(), methodReturnType)) {
            returnTypeError = true;
        }

        if (returnTypeError) {
            Logger.verbose(
                    CommandDispatcher.class,
                    new Object[] {
                        "728a05af7006df0c0f701b36fad111cb5e96795ffe19a4897ddf8d4ec0a6b41e",
                        handlerClass.getSimpleName(),
                        "793f6ad8e33cdf5bd1d49c1278e80a30f21f62d9416e7f46b4dec0c157b2ae96",
                        method.getName(),
                        "dd4b80c3506f88b31d37680534598db193c441dbb3fcc07edfb8d3b0b4dd23ea",
                        methodReturnType.getSimpleName(),
                        "aae8a9e71a00635b522b51e9f5d8c27b1e7528621fc9253ace588b77ab5f9980",
                        eventType.getResultType()
                    }
            );
        }
    }

    /**
     * Skips the check and returns true for EventKey and SpecialEventType types, for null or empty
     * condition lists, and for event types whose exact class is EventType itself rather than a
     * subclass.
     */
    public static boolean validateConditions(List conditions, HandlerBinding binding) {
        EventType eventType = binding.getEventType();
        boolean isSpecialType = eventType instanceof SpecialEventType;

        if ((eventType instanceof EventKey) || isSpecialType || conditions == null || conditions.isEmpty() ||
                eventType.getClass() == EventType.class) {
            return true;
        }

        return checkConditionConsistency(conditions, binding);
    }

    /**
     * Treats each element of conditions as a HandlerBinding and passes only when every element and
     * the binding both have non-null conditions; the first element that fails is logged and the
     * result is false.
     */
    public static boolean checkConditionConsistency(List conditions, HandlerBinding binding) {
        for (HandlerBinding condition : (List<HandlerBinding>) conditions) {
            if (condition.getConditions() != null && binding.getConditions() != null) {
                continue;
            }

            Logger.verbose(CommandDispatcher.class, new Object[] {
                    "65c497762497a85dab103a483a33bbb64949812764e8769fde41d892bb6f5227",
                    binding.getEventType()
            });

            return false;
        }

        return true;
    }
}
