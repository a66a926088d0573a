package permission.status;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import device2.ContactsManager;

/**
 * Injection factory with no scope. Each get() wraps whatever ContactsManager the provider returns
 * at that moment in a new holder.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContactSourceHolderFactory implements Factory<ContactSourceHolder> {
    public final Provider<ContactsManager> sourceProvider;

    public ContactSourceHolderFactory(Provider<ContactsManager> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override 
    public ContactSourceHolder get() {
        return newInstance((ContactsManager) this.sourceProvider.get());
    }

    public static ContactSourceHolderFactory create(Provider<ContactsManager> sourceProvider) {
        return new ContactSourceHolderFactory(sourceProvider);
    }

    /**
     * Static path for direct construction by the component.
     */
    public static ContactSourceHolder newInstance(ContactsManager contactsManager) {
        return new ContactSourceHolder(contactsManager);
    }
}
