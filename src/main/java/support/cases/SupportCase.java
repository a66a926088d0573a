/*
 * Stores a support case as a map from fixed string keys to string values, filled through the
 * nested Builder and read through typed getters. Each Builder setter puts one key and returns the
 * builder, so calls can be chained. build copies the collected map into a new case, so later
 * setter calls leave cases already built unchanged. Every getter goes through getValue, which
 * turns a missing key or a null value into an empty string.
 */
package support.cases;

import java.util.HashMap;
import java.util.Map;

public class SupportCase {
    public final Map values;

    /**
     * The access argument is ignored; the case depends only on the map.
     */
    public SupportCase(Map map, SupportCaseAccess access) {
        this(map);
    }

    public SupportCase(Map map) {
        // Keeps the given map itself rather than a copy, so later changes the caller makes to it
        // show through the getters.
        this.values = map;
    }

    public final String getValue(String key) {
        // Throws ClassCastException if a non-string value is stored under the key.
        String value = (String) this.values.get(key);
        // Example: if the builder set only SUBJECT, getEmail returns an empty string, not null.
        return value != null ? value : "";
    }

    public String getFirstName() {
        return getValue("FIRST_NAME");
    }

    public String getLastName() {
        return getValue("LAST_NAME");
    }

    public String getEmail() {
        return getValue("EMAIL");
    }

    public String getUsername() {
        return getValue("USERNAME");
    }

    public String getCaseType() {
        return getValue("CASE_TYPE");
    }

    public String getCaseIssue() {
        return getValue("CASE_ISSUE");
    }

    public String getSubject() {
        return getValue("SUBJECT");
    }

    public String getDescription() {
        return getValue("DESCRIPTION");
    }

    public static class Builder {
        public final Map values = new HashMap();

        public Builder setFirstName(String value) {
            this.values.put("FIRST_NAME", value);
            return this;
        }

        public Builder setLastName(String value) {
            this.values.put("LAST_NAME", value);
            return this;
        }

        public Builder setCaseType(String value) {
            this.values.put("CASE_TYPE", value);
            return this;
        }

        public Builder setEmail(String value) {
            this.values.put("EMAIL", value);
            return this;
        }

        public Builder setUsername(String value) {
            this.values.put("USERNAME", value);
            return this;
        }

        public Builder setCaseIssue(String value) {
            this.values.put("CASE_ISSUE", value);
            return this;
        }

        public Builder setSubject(String value) {
            this.values.put("SUBJECT", value);
            return this;
        }

        public Builder setDescription(String value) {
            this.values.put("DESCRIPTION", value);
            return this;
        }

        public SupportCase build() {
            // Passes null for the access argument, which the constructor does not use.
            return new SupportCase(new HashMap(this.values), null);
        }
    }
}
