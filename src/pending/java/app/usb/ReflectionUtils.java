package app.usb;

import androidx.annotation.Nullable;

import diagnostics.DiagnosticLog;

import java.lang.reflect.Method;

public abstract class ReflectionUtils {

    /**
     * Vrati primitivny typ pre boxovany typ
     *
     * @param type boxovany typ
     * @return primitivny typ alebo povodny typ
     */
    public static Class unboxedType(Class type) {
        // Only Integer, Boolean and Long map to primitives. Any other wrapper stays boxed, so
        // methods taking short, byte, char, float or double are not found.
        if (type == Integer.class) {
            return Integer.TYPE;
        }
        if (type == Boolean.class) {
            return Boolean.TYPE;
        }
        if (type == Long.class) {
            return Long.TYPE;
        }

        return type;
    }

    /**
     * Zavolà metódu z triedy @mClass na instancii alebo staticky.
     *
     * @param instance ked je zadaný instance tak volame vždy @mName na ňom inak statická call..
     * @param mClass   z nej sa metoda @mName získava. Signatura @mName sa konštruuje podla @args
     * @param mName    nazov metody na volanie
     * @param args     argumenty metody
     * @return vysledok volania alebo null
     */
    @Nullable
    public static Object invokeMethod(Object instance, Class mClass, String mName, Object... args) {
        try {
            Class[] classArgs = new Class[args.length];
            for (int i = 0; i < args.length; i++) {

                Object oArg = args[i];
                // Parameter types come from the runtime classes, so only an exact public signature
                // matches. A method taking Integer or a supertype is not found, and a null
                // argument ends in null.
                classArgs[i] = unboxedType(oArg.getClass());
            }

            // getMethod sees only public methods, including inherited ones.
            Method method = mClass.getMethod(mName, classArgs);
            method.setAccessible(true);
            // instance is ignored for static methods. Any failure, including an exception thrown
            // by the method itself, gives null, the same as a real null result.
            return method.invoke(instance, args);
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * Zavolà metódu na instancii.
     *
     * @param instance Od nej získame triedu a na nej zavoláme danú metódu.
     * @param mName    nazov metody na volanie
     * @param args     argumenty metody
     * @return vysledok volania alebo null
     */
    public static Object invokeMethod(Object instance, String mName, Object... args) {
        // A null instance throws NullPointerException here, outside the catch.
        return invokeMethod(instance, instance.getClass(), mName, args);
    }

    /**
     * Vytvorí novu instanciu danej triedy objektu.
     *
     * @param instanceType     trieda ktorej konštruktor zavoláme
     * @param constructorTypes zodpovedá signatúre konštruktora
     * @param constructorArgs  argumenty konštruktora
     * @return nova instancia alebo null
     */
    static public Object newInstance(Class instanceType, Class[] constructorTypes, Object[] constructorArgs) {
        try {
            if (constructorTypes == null || constructorArgs == null) {
                // If either array is null, the public no-argument constructor is used and the
                // other array is ignored.
                return instanceType.getConstructor(null).newInstance(null);
            }
            // Needs the exact public constructor signature. Failures are logged and give null.
            return instanceType.getConstructor(constructorTypes).newInstance(constructorArgs);
        } catch (Throwable e) {
            DiagnosticLog.logValues(ReflectionUtils.class,
                    "14b8b255f52d19c17aff3d6b4d2ed6fbacbacbc90bd123c1d292f7ee348c7830", instanceType,
                    "927b53b2923c50c066497addcf12b6d7818024decdfb81240e51e988b00571ba", constructorTypes,
                    "94d7e8621b1cda4d772ac3f30ff78f5e3e85db2c8bba67807a7607f23246deb8", constructorArgs,
                    "5d3c3ee5482dadd2a39c36880aa70e84559bb9bd3175cc2d933c63eaaaa186d0", e);
        }
        return null;
    }
}
