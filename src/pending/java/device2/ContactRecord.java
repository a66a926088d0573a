/*
 * Holds an Integer id, a TimeWindow key and a raw List of phone numbers in public final fields,
 * with getters that return those same references.
 */
package device2;

import java.util.List;

public class ContactRecord {
    public final Integer id;
    public final TimeWindow key;
    public final List phoneNumbers;

    public ContactRecord(Integer id, TimeWindow key, List phoneNumbers) {
        this.id = id;
        this.key = key;
        this.phoneNumbers = phoneNumbers;
    }

    public List getPhoneNumbers() {
        return this.phoneNumbers;
    }

    public Integer getId() {
        return this.id;
    }

    public TimeWindow getKey() {
        return this.key;
    }
}
