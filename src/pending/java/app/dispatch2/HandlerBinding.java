/*
 * Holds the reflection data for one handler method: the method, its owner, a name, an event type,
 * conditions and four flags. The nested Builder reaches the private setters and fills one instance
 * through chained calls. Getters and isKeyed read the result, and after building only
 * setConditions and setEnabledFlag are public ways to change it.
 */
package app.dispatch2;

import app.events.EventKey;
import app.events.EventType;
import app.events.OwnerKey;
import com.quanorix.utilities.StringUtils;

import java.lang.reflect.Method;
import java.util.List;

/**
 * One handler method bound to an owner and an event type. A binding starts enabled and not
 * inactive.
 */
public class HandlerBinding {
    public Method method;
    public OwnerKey owner;
    public HandlerName name;
    public EventType eventType;
    /**
     * Raw list stored by reference, so later changes to the caller's list show here; stays null if
     * never set.
     */
    public List conditions;
    /**
     * HandlerScanner sets this when the method's first parameter is a Command.
     */
    public boolean sticky;
    public boolean exclusive;
    /**
     * Independent of enabled: HandlerScanner sets this from an abstract-handler spec and drops
     * bindings that have it.
     */
    public boolean inactive;
    public boolean enabled;

    /**
     * Fills a single instance, and build returns that same instance. A with* call made after build
     * still changes the built binding.
     */
    public static class Builder {
        /**
         * The very object that build returns, so every with* call changes that returned binding.
         */
        public HandlerBinding binding;

        public Builder() {
            binding = new HandlerBinding();
        }

        /**
         * Name and owner are always set together here; no Builder method sets only one of them.
         */
        public Builder withNameAndOwner(HandlerName name, OwnerKey owner) {
            binding.setName(name);
            binding.setOwner(owner);

            return this;
        }

        public Builder withEventType(EventType eventType) {
            binding.setEventType(eventType);

            return this;
        }

        public Builder withMethod(Method method) {
            binding.setMethod(method);

            return this;
        }

        public Builder withSticky(boolean sticky) {
            binding.setSticky(sticky);

            return this;
        }

        public Builder withConditions(List conditions) {
            binding.setConditions(conditions);

            return this;
        }

        public Builder withInactive(boolean inactive) {
            binding.setInactive(inactive);

            return this;
        }

        public Builder withExclusive(boolean exclusive) {
            binding.setExclusive(exclusive);

            return this;
        }

        public Builder withEnabled(boolean enabled) {
            binding.setEnabled(enabled);

            return this;
        }

        public HandlerBinding build() {
            return binding;
        }
    }

    /**
     * Every other flag starts false and every object field starts null until a Builder call sets
     * it.
     */
    public HandlerBinding() {
        enabled = true;
        inactive = false;
    }

    /**
     * Private, yet the nested Builder can call it because Java lets a nested class use its outer
     * class's private members.
     */
    private void setMethod(Method method) {
        this.method = method;
    }

    private void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    private void setName(HandlerName name) {
        this.name = name;
    }

    private void setOwner(OwnerKey owner) {
        this.owner = owner;
    }

    private void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    private void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    private void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Method getMethod() {
        return method;
    }

    public List getConditions() {
        return conditions;
    }

    public EventType getEventType() {
        return eventType;
    }

    public HandlerName getName() {
        return name;
    }

    public OwnerKey getOwner() {
        return owner;
    }

    public boolean isInactive() {
        return inactive;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A binding counts as keyed when its event type is an EventKey.
     */
    public boolean isKeyed() {
        // False when eventType is null, since instanceof on null yields false.
        return eventType instanceof EventKey;
    }

    /**
     * Public, unlike the other setters, so conditions can be replaced after build.
     */
    public void setConditions(List conditions) {
        this.conditions = conditions;
    }

    /**
     * After building, only the enabled flag and the conditions can be changed from outside.
     */
    public void setEnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public boolean isSticky() {
        return sticky;
    }

    /**
     * Uses only the owner's simple class name and the method name, not the handler name: an owner
     * of class Panel with method close gives "Panel.close()".
     */
    @Override
    public String toString() {
        // Throws NullPointerException if owner or method was never set.
        return StringUtils.format("%1$s.%2$s()", owner.getClass().getSimpleName(), method.getName());
    }
}
