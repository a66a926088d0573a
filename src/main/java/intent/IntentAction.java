package intent;

import java.util.Objects;

/**
 * Wraps the string value of an intent action.
 */
public final class IntentAction {


    /**
     * Creates a new {@link IntentAction} with the given value.
     */
    public static final IntentAction of(
            String value
    ) {
        return new IntentAction(value);
    }

    public final String value;

    public IntentAction(String value) {
        super();
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntentAction && Objects.equals(this.value, ((IntentAction) o).getValue());
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "IntentAction(value=" + this.value + ")";
    }
}
