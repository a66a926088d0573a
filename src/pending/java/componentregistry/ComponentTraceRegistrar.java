package componentregistry;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.c_2;
import com.google.firebase.components.i_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComponentTraceRegistrar implements i_2 {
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
            c_2 component = (c_2) iter.next();
            final String traceName = component.i();
            if ((traceName != null)) {
                final c_2 original = component;
                component = component.r(container -> {
                    try {
                        TraceSections.beginTrace(traceName);
                        return original.h().a(container);
                    } finally {
                        TraceSections.endTrace();
                    }
                });
            }
            components.add(component);
        }
    }
}
