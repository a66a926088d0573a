package permission.status;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.commoncore.androidapi.Contacts;

/**
 * Only keeps the given Contacts in the final field source.
 */
public class ContactSourceHolder implements IAndroidApi {
    public final Contacts source;

    public ContactSourceHolder(Contacts contactsManager) {
        this.source = contactsManager;
    }
}
