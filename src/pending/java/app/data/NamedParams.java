/*
 * Pairs an event name with a list of Property key/value pairs and renders them as text.
 * Constructors accept a ready list, a map, a single value or nothing. Equality and hashing look
 * only at the name, so instances with the same name but different params are equal.
 */
package app.data;

import com.quanorix.framework.entities.Property;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NamedParams {

    public final String name;
    public List<Property> params;

    public NamedParams(String eventName, List<Property> eventParams) {
        this.name = eventName;
        this.params = eventParams;
    }

    public NamedParams(String eventName, Map<?, ?> params) {
        // Drains the source map: each entry becomes a Property keyed by its key's toString and is
        // then removed through the iterator, so the caller's map ends empty and must support
        // removal.
        List<Property> eventParams = new ArrayList<>();
        Iterator<? extends Map.Entry<?, ?>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<?, ?> entry = it.next();
            Property param = new Property(entry.getKey().toString(), entry.getValue());
            eventParams.add(param);
            it.remove();
        }
        this.name = eventName;
        this.params = eventParams;
    }

    public NamedParams(String eventName, Object param) {
        // The single Property reuses the event name as its key, inside an immutable singleton
        // list.
        this(eventName,
                Collections.singletonList(
                        new Property(eventName, param)
                ));
    }

    public NamedParams(String eventName) {
        this(eventName,
                Collections.<Property>emptyList());
    }

    public String getName() {
        return name;
    }

    public List<Property> getParams() {
        return params;
    }

    public boolean equals(Object o) {
        if (o instanceof NamedParams) {
            return ((NamedParams) o).getName().equals(getName());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        List<Property> params = getParams();
        if (!params.isEmpty()) {
            // With one param, only its value is printed, and only when it is non-null with
            // non-empty text: "tap" with 5 gives "tap => 5". With several, each pair is printed,
            // e.g. "tap => x => 1; y => 2; ".
            if (params.size() == 1) {
                Object value = params.get(0).getValue();
                if (value != null && !StringUtils.isNullOrEmpty(value.toString())) {
                    sb.append(" => ");
                    sb.append(value);
                }
            } else {
                sb.append(" => ");
                for (Property param : params) {
                    sb.append(param.getKey());
                    sb.append(" => ");
                    sb.append(param.getValue());
                    sb.append("; ");
                }
            }
        }
        return sb.toString();
    }
}
