/*
 * Immutable description of one registration field: its type, whether it must be filled, an
 * optional default value and an optional ValidationRule. Equality, hashing and the text form cover
 * all four fields. This lets sets of these, such as the one in MissingRegistrationAttributes, be
 * compared by content.
 */
package activation6;

import app.charsets.ValidationRule;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegistrationAttribute {

    public final RegistrationAttributeType type;
    public final boolean required;
    public final Object defaultValue;
    public final ValidationRule validation;

    public RegistrationAttribute(RegistrationAttributeType type, boolean isRequired, Object defaultValue, ValidationRule validation) {
        this.type = type;
        this.required = isRequired;
        this.defaultValue = defaultValue;
        this.validation = validation;
    }

    /**
     * Default-argument entry point. Mask bits 2, 4 and 8 reset required to false, defaultValue to
     * null and validation to null, while type is always taken as given. For example, mask 14
     * yields (type, false, null, null).
     */
    public RegistrationAttribute(RegistrationAttributeType type, boolean isRequired, Object defaultValue, ValidationRule validation, int defaultsMask, DefaultConstructorMarker marker) {
        this(type, (defaultsMask & 2) != 0 ? false : isRequired, (defaultsMask & 4) != 0 ? null : defaultValue, (defaultsMask & 8) != 0 ? null : validation);
    }

    public RegistrationAttributeType getType() {
        return this.type;
    }

    public boolean isRequired() {

        return required;
    }

    public Object getDefaultValue() {
        return this.defaultValue;
    }

    public ValidationRule getValidation() {
        return this.validation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegistrationAttribute)) {
            return false;
        }
        RegistrationAttribute that = (RegistrationAttribute) other;
        // RegistrationAttributeType does not override equals, so types match only when they are
        // the same instance, such as one of its constants.
        if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
        }
        if (this.required != that.required) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultValue, that.defaultValue)) {
            return false;
        }
        return Intrinsics.areEqual(this.validation, that.validation);
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with the usual 31 multiplier; a null
        // defaultValue or validation contributes 0.
        int result = (this.type.hashCode() * 31 + Boolean.hashCode(this.required)) * 31;
        result = (result + (this.defaultValue == null ? 0 : this.defaultValue.hashCode())) * 31;
        return result + (this.validation != null ? this.validation.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RegistrationAttribute(type=" + this.type + ", isRequired=" + this.required + ", default=" + this.defaultValue + ", validation=" + this.validation + ")";
    }
}
