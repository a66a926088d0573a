/*
 * Pairs a class with one or more string keys to form a handler condition, and collects such
 * conditions into lists.
 */
package app.dispatch2;

import java.util.LinkedList;
import java.util.List;

public class HandlerCondition {
    public Class type;
    public String[] keys;

    public HandlerCondition(Class type, String... keys) {
        this.type = type;
        this.keys = keys;
    }

    /**
     * Returns the list it was given, or a new LinkedList when given null, so
     * SimpleConditionResolver can pass null to get a fresh one-element list.
     */
    public static List appendTo(List list, HandlerCondition handlerCondition) {
        if (list == null) {
            list = new LinkedList();
        }

        list.add(handlerCondition);

        return list;
    }

    public String[] getKeys() {
        return keys;
    }

    public Class getType() {
        return type;
    }
}
