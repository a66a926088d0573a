/*
 * Builds Kotlin property delegates backed by a WeakReference; getValue and setValue ignore the
 * owner and property, so one delegate instance holds a single value wherever it is attached.
 */
package app.delegates;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceDelegateKt {
    // Property delegate that only keeps a weak reference to its value
    public static final ReadWriteProperty weakReference(Object initialValue) {
        return new ReadWriteProperty() {
            public WeakReference<Object> reference;

            {
                reference = new WeakReference<>(initialValue);
            }

            @Override
            public Object getValue(Object thisRef, KProperty property) {
                return reference.get();
            }

            @Override
            public void setValue(Object thisRef, KProperty property, Object value) {
                // A write swaps in a fresh WeakReference; later reads return null once the
                // referent is collected, or at once if null was written.
                reference = new WeakReference<>(value);
            }
        };
    }

    public static ReadWriteProperty weakReference$default(Object obj, int i, Object obj2) {
        // Default-argument bridge: bit 0 of the mask means initialValue was omitted, so it becomes
        // null.
        if ((i & 1) != 0) {
            obj = null;
        }
        return weakReference(obj);
    }
}
