/*
 * Declares a binder that pairs a class with a ValueEncoder; bind returns a ComponentBinder, so
 * calls can chain.
 */
package app.registry2;

import encoding.ValueEncoder;

public interface ComponentBinder {
    ComponentBinder bind(Class<?> cls, ValueEncoder valueEncoder);
}
