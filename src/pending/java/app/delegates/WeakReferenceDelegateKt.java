package app.delegates;

import dr0.d_2;

import hr0.m_2;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceDelegateKt {
    // Property delegate that only keeps a weak reference to its value
    public static final d_2 weakReference(Object initialValue) {
        return new d_2() {
            public WeakReference<Object> reference;

            {
                reference = new WeakReference<>(initialValue);
            }

            @Override
            public Object a(Object thisRef, m_2 property) {
                // Returns null once the referent has been collected, so callers must handle null.
                return reference.get();
            }

            @Override
            public void b(Object thisRef, m_2 property, Object value) {
                reference = new WeakReference<>(value);
            }
        };
    }

    public static d_2 weakReference$default(Object obj, int i, Object obj2) {
        // Bit 0 of the mask means the initial value was omitted, so it defaults to null.
        if ((i & 1) != 0) {
            obj = null;
        }
        return weakReference(obj);
    }
}
