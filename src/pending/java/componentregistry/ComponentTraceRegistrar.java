/*
 * Wraps another registrar's components so that each named component is created inside an Android
 * trace section bearing its name. a copies registrar.getComponents in order, replacing each
 * component whose getName is non-null with a copy built by withFactory. Unnamed components pass
 * through unchanged, and an empty registrar yields an empty list.
 */
package componentregistry;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Component;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComponentTraceRegistrar implements ComponentRegistrar {
    /**
     * Wraps the factory of every named component so that its creation runs in a trace section.
     */
    @Override
    public List a(ComponentRegistrar registrar) {
        List components = new ArrayList();
        Iterator iter = registrar.getComponents().iterator();
        while (true) {
            if (!iter.hasNext()) {
                return components;
            }
            Component component = (Component) iter.next();
            final String traceName = component.getName();
            if ((traceName != null)) {
                final Component original = component;
                // original is captured so the new factory delegates to the unwrapped one, and the
                // finally block runs endTrace even when that factory throws, keeping the trace
                // sections balanced.
                component = component.withFactory(container -> {
                    try {
                        TraceSections.beginTrace(traceName);
                        return original.getFactory().a(container);
                    } finally {
                        TraceSections.endTrace();
                    }
                });
            }
            components.add(component);
        }
    }
}
