package com.quanorix.commoncore.androidapi;

import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Helper class for locating Android system services.
 *
 */
public abstract class ServiceLocator
{
    /**
     * Get the ClassLoader instance used to load the current instance of this class.
     */
    public static final ClassLoader getClassLoader()
    {
        return ServiceLocator.class.getClassLoader();
    }

    /**
     * Get Method for a given class.
     * Method will be set accessible.
     * @param componentClass the class where some method is declared.
     * @param methodName the name of the method.
     * @param parameterTypes the parameter array
     * @return Method
     * @throws SecurityException
     * @throws NoSuchMethodException
     */
    public static final Method getDeclaredMethod(Class<?> componentClass, String methodName, Class<?>... parameterTypes) throws SecurityException, NoSuchMethodException
    {
        // Finds only methods declared in componentClass itself, not inherited ones. setAccessible
        // lets non-public methods be invoked.
        Method declaredMethod = componentClass.getDeclaredMethod(methodName, parameterTypes);
        if (!declaredMethod.isAccessible())
        {
            declaredMethod.setAccessible(true);
        }

        return declaredMethod;
    }

    /**
     * Get Method for @ref ServiceManager class
     * @return Method for "getService"
     * @throws SecurityException
     * @throws NoSuchMethodException
     */
    public static final Method getGetServiceMethod(Class<?> serviceManager) throws SecurityException, NoSuchMethodException
    {
        return getDeclaredMethod(serviceManager, "getService", String.class);
    }

    /**
     * Get Method in a service stub class
     * @return Method for "asInterface"
     * @throws SecurityException
     * @throws NoSuchMethodException
     */
    public static final Method getAsInterfaceMethod(final Class<?> serviceStubClass) throws SecurityException, NoSuchMethodException
    {
        return getDeclaredMethod(serviceStubClass, "asInterface", IBinder.class);
    }

    public static final Class<?> getServiceStubClass(final String serviceStubClassName) throws ClassNotFoundException
    {
        final ClassLoader cl = getClassLoader();
        return cl.loadClass(serviceStubClassName);
    }

    public static final Class<?> getServiceManager() throws ClassNotFoundException
    {
        // android.os.ServiceManager is not in the public SDK, so it is loaded by name.
        return getClassLoader().loadClass("android.os.ServiceManager");
    }

    public static final Object getServiceStub(final Object serviceBinder, final Class<?> serviceStubClass) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SecurityException, NoSuchMethodException, ClassNotFoundException
    {
        final Method aidlStubAsInterface = getAsInterfaceMethod(serviceStubClass);
        // asInterface is static, so it is invoked with a null receiver.
        return aidlStubAsInterface.invoke(null, serviceBinder);
    }

    public static final Object getServiceStub(final String serviceName, final String serviceStubClassName) throws Exception
    {
        final Class<?> serviceManager = getServiceManager();
        final Method serviceManagerGetService = getGetServiceMethod(serviceManager);
        // getService(String) is static as well. An unregistered name yields a null binder, and
        // AIDL-generated asInterface returns null for a null binder.
        final Object binderService = serviceManagerGetService.invoke(null, serviceName);

        // loadClass expects the binary name, so a nested Stub class is written with "$", e.g.
        // "pkg.IExample$Stub".
        final Class<?> serviceStubClass = getServiceStubClass(serviceStubClassName);
        final Object serviceInterface = getServiceStub(binderService, serviceStubClass);

        return serviceInterface;
    }
}
