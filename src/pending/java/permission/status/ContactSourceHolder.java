package permission.status;

import app.locator.Service2;
import device2.ContactsManager;

/**
 * Only keeps the given ContactsManager in the final field source.
 */
public class ContactSourceHolder implements Service2 {
    public final ContactsManager source;

    public ContactSourceHolder(ContactsManager contactsManager) {
        this.source = contactsManager;
    }
}
