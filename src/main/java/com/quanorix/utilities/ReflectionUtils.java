/*
 * Reflection helpers that invoke public methods, read declared fields and construct objects. Each
 * one catches every Throwable, logs it and returns null, so a caller cannot tell a failure from a
 * genuine null result. The short call overload passes the object's runtime class to the long one,
 * which derives parameter types from the argument values through unboxParamClass.
 */
package com.quanorix.utilities;

import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {

    public static <ResultType> ResultType call(Object object, String methodName, Object... params) {
        return call(object, object.getClass(), methodName, params);
    }

    /**
     * Searches only fields declared by the owner's runtime class, not inherited ones. The cast is
     * unchecked, so a wrong ResultType surfaces as ClassCastException at the caller.
     */
    public static <ResultType> ResultType getDeclaredField(Object owner, String fieldName) {
        ResultType result = null;

        try {
            Field field = owner.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);

            Object resultObject = field.get(owner);
            if (resultObject != null) {
                result = (ResultType) resultObject;
            }
        } catch (Throwable e) {
            Logger.warning(ReflectionUtils.class, "call() can't call method", e);
        }

        return result;
    }

    @KeepForTests
    public static <T> T instantiateObject(Class<T> clazz, Class[] paramsClasses, Object[] params) {
        T object = null;

        try {
            // If either array is null, the public no-argument constructor is used instead.
            if (paramsClasses != null && params != null) {
                object = clazz.getConstructor(paramsClasses).newInstance(params);
            } else {
                object = clazz.getConstructor().newInstance();
            }
        } catch (Throwable e) {
            Logger.error(ReflectionUtils.class, "instantiateObject class:", clazz, " paramsClasses:", paramsClasses, " params:", params, " ex",
                    e);
        }

        return object;
    }

    /**
     * Maps Integer, Boolean and Long to their primitives so that methods declared with int,
     * boolean or long parameters are matched. Every other class passes through unchanged.
     */
    public static Class<?> unboxParamClass(Class<?> classObject) {
        Class<?> classObjectResult = classObject;

        if (classObject == Integer.class) {
            classObjectResult = int.class;
        } else if (classObject == Boolean.class) {
            classObjectResult = boolean.class;
        } else if (classObject == Long.class) {
            classObjectResult = long.class;
        }

        return classObjectResult;
    }

    public static <ResultType> ResultType call(Object object, Class classObject, String methodName, Object... params) {
        ResultType result = null;

        try {
            Class[] paramsClasses = new Class[params.length];
            for (int i = 0; i < params.length; i++) {
                // A null argument throws here and the call returns null. An Integer 5 argument
                // makes getMethod look for an int parameter.
                paramsClasses[i] = unboxParamClass(params[i].getClass());
            }

            Method method = classObject.getMethod(methodName, paramsClasses);
            method.setAccessible(true);

            Object resultObject = method.invoke(object, params);
            if (resultObject != null) {
                result = (ResultType) resultObject;
            }
        } catch (Throwable e) {
            Logger.warning(ReflectionUtils.class, "call() can't call method", e);
        }

        return result;
    }
}
