/*
 * Reads the framework's HandlerCondition.Simple annotation from a method and converts it into this
 * package's HandlerCondition, for use by HandlerAnnotationScanner.
 */
package app.dispatch2;

import com.quanorix.logger.Logger;

import java.lang.reflect.Method;
import java.util.List;

public class SimpleConditionResolver implements ConditionProvider {
    public static HandlerCondition parseCondition(com.quanorix.framework.commands.HandlerCondition.Simple condition) {
        HandlerCondition handlerCondition = null;

        // A non-empty key takes precedence over anyOf; when neither is given, the problem is
        // logged and null is returned.
        if (!condition.key().equals("")) {
            handlerCondition = new HandlerCondition(condition.type(), condition.key());

        } else if (condition.anyOf().length > 0) {
            handlerCondition = new HandlerCondition(condition.type(), condition.anyOf());
        }

        if (handlerCondition == null) {
            Logger.verbose(HandlerAnnotationScanner.class, "218757f2f90e5eaf19d70fa7f8a0f2a79f48f200a5f1fe38c1f2c7191399a5be");
        }

        return handlerCondition;
    }

    @Override
    public List readConditions(Method method) {
        com.quanorix.framework.commands.HandlerCondition.Simple condition =
                method.getAnnotation(com.quanorix.framework.commands.HandlerCondition.Simple.class);

        if (condition != null) {
            // Returns a new one-element list, and when parsing gave null that single element is
            // null.
            return HandlerCondition.appendTo(null, parseCondition(condition));
        }

        // Methods without the annotation yield null, which HandlerAnnotationScanner skips.
        return null;
    }
}
