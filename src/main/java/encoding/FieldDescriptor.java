/*
 * Names one field for encoders and carries its annotations keyed by annotation type. Descriptors
 * come from of(name) with no properties, or from Builder, which gathers annotations with
 * addProperty and freezes them in build. getProperty then looks one up by type. Equality and
 * hashing combine the name and the properties map.
 */
package encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A descriptor for a specific field.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    /**
     * The map is stored as given; both of and build pass maps that cannot be modified.
     */
    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }


    public static Builder builder(String name) {
        return new Builder(name);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public String getName() {
        return this.name;
    }

    public Annotation getProperty(Class cls) {
        // Returns null when no annotation of that type was added; the cast holds because
        // addProperty stores each annotation under its own annotationType.
        return (Annotation) this.properties.get(cls);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    public int hashCode() {
        // For a name hash h and properties hash p the result is 31*h + p, so equal descriptors
        // always hash alike.
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    public String toString() {
        // Prints only the annotation values, not their type keys.
        return "FieldDescriptor{name=" + name + ", properties=" + this.properties.values() + "}";

    }

    public static final class Builder {
        public final String name;
        public Map properties = null;

        public Builder(String str) {
            this.name = str;
        }


        public FieldDescriptor build() {
            // Copying into a new HashMap means later addProperty calls on this Builder leave
            // descriptors already built unchanged.
            return new FieldDescriptor(this.name, this.properties == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap(this.properties)));
        }

        public Builder addProperty(Annotation annotation) {
            if (this.properties == null) {
                this.properties = new HashMap();
            }
            // A second annotation of the same type replaces the first.
            this.properties.put(annotation.annotationType(), annotation);
            return this;
        }
    }
}
