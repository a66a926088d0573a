/*
 * Groups stateless runtime helpers behind one shared INSTANCE: container lookup, class naming,
 * exception formatting, concurrent collection creation and locked execution. Every method that
 * takes an object argument first calls getClass() on it. That call only makes a null argument fail
 * at once with NullPointerException.
 */
package app.util2;

import app.charsets.StringUtils;

import app.collections.CollectionUtils;

import app.functions.Function0;

import app.reflect.ClassRef;

import app.reflect.jvm.ClassRefMapping;

import app.threading.SettingsStore;

import container.context.ContainerContext;
import container.context.DefaultContainerContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class RuntimeUtils {
    public static final RuntimeUtils INSTANCE = new RuntimeUtils();

    public final ContainerContext getDispatcher() {
        return DefaultContainerContext.INSTANCE;
    }

    public final SettingsStore getThreadSafetyMode() {
        return SettingsStore.SYNCHRONIZED;
    }

    public final String getTag(ClassRef classRef) {
        classRef.getClass();
        return classRef.getQualifiedName();
    }

    public final String getClassName(ClassRef classRef) {
        classRef.getClass();
        return ClassRefMapping.toJavaClass(classRef).getName();
    }

    /**
     * Starts with the exception's toString and then lists its frames, one per line. It stops
     * before the first frame whose class name contains sun.reflect, so that frame and every deeper
     * one are dropped.
     */
    public final String formatStackTrace(Exception exception) {
        exception.getClass();
        StringBuilder builder = new StringBuilder();
        builder.append(exception);
        builder.append("\n\t");
        StackTraceElement[] stackTrace = exception.getStackTrace();
        stackTrace.getClass();
        ArrayList<StackTraceElement> elements = new ArrayList<>();

        // Keep frames up to the first reflection frame
        for (StackTraceElement element : stackTrace) {
            String className = element.getClassName();
            className.getClass();
            if (StringUtils.contains(className, "sun.reflect", false, 2, null)) {
                break;
            }
            elements.add(element);
        }

        // Joins the kept frames with newline-tab. Because a newline-tab was already appended after
        // the header, every frame line, the first included, is indented. With no kept frames, the
        // output ends in that newline-tab.
        builder.append(CollectionUtils.joinToString(elements, "\n\t", null, null, 0, null, null, 62, null));
        return builder.toString();
    }

    public final Map newConcurrentMap() {
        return new ConcurrentHashMap();
    }

    public final Set newConcurrentSet() {
        // The set is backed by a ConcurrentHashMap, so it allows concurrent use and rejects null
        // elements just as that map rejects null keys.
        Set set = Collections.newSetFromMap(new ConcurrentHashMap());
        set.getClass();
        return set;
    }

    public final Object runSynchronized(Object lock, Function0 block) {
        lock.getClass();
        block.getClass();
        // Holds lock's monitor for the whole block.invoke() call and returns its result. The
        // monitor is released even if block throws.
        synchronized (lock) {
            return block.invoke();
        }
    }
}
