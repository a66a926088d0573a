/*
 * Platform helpers for throwables, plus an abstract clock and a default random source. Throwable's
 * addSuppressed and getSuppressed methods are looked up reflectively once, in ThrowableMethods'
 * static initializer, and the two instance helpers invoke whatever was found. If a method was not
 * found, adding does nothing and reading returns an empty list. Any exception raised on the way,
 * including null-check failures and reflection's own wrapper exceptions, is rethrown as is through
 * sneakyThrow.
 */
package util;

import java.lang.reflect.Method;
import java.util.List;

import kotlin.time.Clock;

import collections.ArrayAccess;
import collections.ArrayUtils;
import collections.EmptyLists;

import app.random.RandomBase;
import app.random.ThreadRandom;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableSupport {
    public abstract Clock getPlatform();

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            cause.getClass();
            exception.getClass();
            // Reading this static field triggers the one-time ThrowableMethods lookup on first
            // use.
            Method addSuppressed = ThrowableMethods.addSuppressedMethod;
            if (addSuppressed != null) {
                addSuppressed.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each call returns a new ThreadRandom.
     */
    public RandomBase createDefaultSink() {
        return new ThreadRandom();
    }

    public List getSuppressed(Throwable throwable) {
        try {
            throwable.getClass();
            Method method = ThrowableMethods.getSuppressedMethod;
            if (method != null) {
                // A null argument array is accepted by Method.invoke for a method with no
                // parameters.
                Object suppressed = method.invoke(throwable, null);
                if (suppressed != null) {
                    // The result is treated as a Throwable array and wrapped as a list; a null
                    // result falls through to the empty list.
                    List listAsList = ArrayUtils.asList((Throwable[]) suppressed);
                    if (listAsList != null) {
                        return listAsList;
                    }
                }
            }
            return EmptyLists.emptyList();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows reflective failures unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unwrapped; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    public static final class ThrowableMethods {
        public static final ThrowableMethods INSTANCE = new ThrowableMethods();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Method method;
            Method getter;
            // getMethods lists public methods including inherited ones; each scan stops at its
            // first match.
            Method[] methods = Throwable.class.getMethods();
            methods.getClass();
            int length = methods.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    method = null;
                    break;
                } else {
                    method = methods[i];
                    // A candidate must be named addSuppressed and take Throwable as its first
                    // parameter type.
                    if (Intrinsics.areEqual(method.getName(), "addSuppressed") && Intrinsics.areEqual(ArrayAccess.first(method.getParameterTypes()), Throwable.class)) {
                        break;
                    } else {
                        i++;
                    }
                }
            }
            addSuppressedMethod = method;
            // The second scan reuses the same array and matches on the name alone.
            Method[] candidates = methods;
            int candidateCount = candidates.length;
            int j = 0;
            while (true) {
                if (j >= candidateCount) {
                    getter = null;
                    break;
                } else {
                    getter = candidates[j];
                    if (Intrinsics.areEqual(getter.getName(), "getSuppressed")) {
                        break;
                    } else {
                        j++;
                    }
                }
            }
            getSuppressedMethod = getter;
        }
    }
}
