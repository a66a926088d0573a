/*
 * A resolve request that also carries a value and a policy object, both fixed at construction. The
 * urgency goes to the parent constructor, with null as its last argument.
 */
package task;

import org.jetbrains.annotations.NotNull;

public abstract class ValueTask extends ResolveRequest {

    @NotNull public final Object value;

    @NotNull public final kv0.b_2 policy;

    @NotNull
    public final Object getValue() {
        return this.value;
    }

    @NotNull
    public final kv0.b_2 getPolicy() {
        return this.policy;
    }

    public ValueTask(@NotNull String componentId, @NotNull String typeKey, @NotNull Object value, @NotNull kv0.b_2 policy, @NotNull ResolveRequest.Policy urgency) {
        super(componentId, typeKey, urgency, null);
        this.value = value;
        this.policy = policy;
    }
}
