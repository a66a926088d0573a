/*
 * Returns a shared store of a given class. It asks the service registry for an existing instance
 * and, when none is found, builds one through ClassFactory and registers it as a clearable service
 * under the same class.
 */
package app.database;

import app.inject2.AppServices;
import app.inject2.ServiceHub;

import app.reflect.ClassFactory;

public abstract class DaoRegistry {
    public static synchronized AbstractDao getInstance(Class c) {
        AbstractDao result;
        // Lookup, creation and registration run under the class lock, so they do not interleave
        // between callers.
        synchronized (DaoRegistry.class) {
            result = (AbstractDao) AppServices.lookupDependency(c);
            if (result == null) {
                result = (AbstractDao) ClassFactory.create(c, c);
                register(c, result);
            }
        }
        return result;
    }

    public static void register(Class c, AbstractDao impl) {
        ServiceHub.getInstance().registerClearable(c, impl);
    }
}
