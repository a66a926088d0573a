package permission.status;

import com.quanorix.framework.android.IAndroidApi;
import device2.ContactsManager;

/**
 * Only keeps the given ContactsManager in the final field source.
 */
public class ContactSourceHolder implements IAndroidApi {
    public final ContactsManager source;

    public ContactSourceHolder(ContactsManager contactsManager) {
        this.source = contactsManager;
    }
}
