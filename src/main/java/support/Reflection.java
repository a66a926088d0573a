/*
 * Looks up a declared static method on a class and invokes it reflectively, rethrowing every
 * failure as-is through sneakyThrow, so checked exceptions escape without being declared.
 */
package support;

public abstract class Reflection {

    /**
     * Invokes the static no-argument method isIsolated on type and returns its result.
     */
    public static Object invokeIsolated(Class type, String name, ReflectionArgument... arguments) {

        return invokeStatic(type, "isIsolated", null, false, arguments);
    }

    public static Object invokeStatic(Class type, String name, Object target, boolean usePublic, ReflectionArgument... arguments) {

        try {

            Class[] parameterTypes = new Class[arguments.length];
            Object[] transformed = new Object[arguments.length];

            // Arguments are not supported: passing any fails with a NullPointerException.
            if (arguments.length > 0) {

                throw new NullPointerException();
            }

            return type.getDeclaredMethod(name, parameterTypes).invoke(null, transformed);

        } catch (Throwable t) {

            // An exception thrown by the invoked method itself arrives wrapped in
            // InvocationTargetException.
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {

        throw (T) t;
    }
}
