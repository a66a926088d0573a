/*
 * Turns one reflected method into a HandlerSpec when the method carries the framework's Handler
 * annotation. The annotation supplies the declaring event class and the key, the InactiveHandler
 * and AbstractHandler annotations set flags, and every registered ConditionProvider can add
 * condition lists. HandlerScanner calls createSpec for each declared method in an owner's class
 * hierarchy and builds bindings from the specs.
 */
package app.dispatch2;

import com.quanorix.framework.commands.AbstractHandler;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HandlerAnnotationScanner {
    public static class HandlerSpec {
        public boolean abstractFlag = false;
        public List conditions;
        public Class declaredIn;
        public String key;
        public Method method;
        public boolean inactive = false;

        public HandlerSpec(Method method) {
            this.method = method;
        }

        /**
         * Creates the list lazily, so when every provider returns null the spec's conditions stay
         * null and getConditions returns null.
         */
        public final void appendConditions(List list) {
            if (conditions == null) {
                conditions = new LinkedList();
            }

            conditions.addAll(list);
        }

        public List getConditions() {
            return conditions;
        }

        public Class getDeclaredIn() {
            return declaredIn;
        }

        public String getKey() {
            return key;
        }

        public Method getMethod() {
            return method;
        }

        public boolean isAbstract() {
            return abstractFlag;
        }

        public boolean isInactive() {
            return inactive;
        }

        public void setAbstract(boolean abstractFlag) {
            this.abstractFlag = abstractFlag;
        }

        public void setTarget(Class declaredIn, String key) {
            this.declaredIn = declaredIn;
            this.key = key;
        }

        public void setInactiveFlag(boolean inactive) {
            this.inactive = inactive;
        }

        public static void addConditions(HandlerSpec handlerSpec, List list) {
            handlerSpec.appendConditions(list);
        }
    }

    /**
     * Providers are consulted in list order; the constructor adds only SimpleConditionResolver, so
     * any provider added later runs after it.
     */
    public List<ConditionProvider> conditionSources = new ArrayList<ConditionProvider>();

    public HandlerAnnotationScanner() {
        conditionSources.add(new SimpleConditionResolver());
    }

    /**
     * Returns null for any method without the Handler annotation; HandlerScanner uses that null to
     * treat the method as a possible override of an earlier handler.
     */
    public HandlerSpec createSpec(Method method) {
        Handler handler = (Handler) method.getAnnotation(Handler.class);

        if (handler != null) {
            HandlerSpec handlerSpec = new HandlerSpec(method);

            handlerSpec.setTarget(handler.declaredIn(), handler.key());

            if (((InactiveHandler) method.getAnnotation(InactiveHandler.class)) != null) {
                handlerSpec.setInactiveFlag(true);
            }

            if (((AbstractHandler) method.getAnnotation(AbstractHandler.class)) != null) {
                handlerSpec.setAbstract(true);
            }

            // A provider that returns null adds nothing, and lists from several providers are
            // concatenated into the same spec.
            for (ConditionProvider provider : conditionSources) {
                List conditions = provider.readConditions(method);
                if (conditions != null) {
                    HandlerSpec.addConditions(handlerSpec, conditions);
                }
            }

            return handlerSpec;
        }

        return null;
    }
}
