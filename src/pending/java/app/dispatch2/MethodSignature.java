/*
 * Value key for matching a method against an override: its name, single parameter type and return
 * type, with accessibility recorded but left out of equality. HandlerScanner uses it as a HashMap
 * key to find a subclass method that replaces a superclass handler.
 */
package app.dispatch2;

import app.events.AnyType;

import java.lang.reflect.Method;

public class MethodSignature {
    public String name;
    public Class paramType;
    public Class returnType;
    public boolean accessible;

    /**
     * Returns null for methods with more than one parameter. A no-argument method gets AnyType as
     * its parameter type, so it equals a method with the same name and return type that takes
     * AnyType.
     */
    public static MethodSignature fromMethod(Method method) {
        Class[] params = method.getParameterTypes();
        if (params.length > 1) {
            return null;
        }

        MethodSignature methodSignature = new MethodSignature();

        if (params.length == 1) {
            methodSignature.paramType = params[0];

        } else {
            methodSignature.paramType = AnyType.class;
        }

        methodSignature.returnType = method.getReturnType();
        methodSignature.name = method.getName();

        int modifiers = method.getModifiers();

        // public or protected
        methodSignature.accessible = (modifiers & 1) == 1 ||
                (modifiers & 4) == 4;

        return methodSignature;
    }

    public boolean isAccessible() {
        return accessible;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;

        if (obj instanceof MethodSignature) {
            MethodSignature sig = (MethodSignature) obj;

            isEqual = name.equals(sig.name) &&
                    paramType.equals(sig.paramType) &&
                    returnType.equals(sig.returnType);
        }

        return isEqual;
    }

    /**
     * Built from the same three fields as equals, so equal signatures hash alike; the int
     * arithmetic wraps on overflow.
     */
    @Override
    public int hashCode() {
        return (name.hashCode() * 1000) + paramType.hashCode() + returnType.hashCode();
    }
}
