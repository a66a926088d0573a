/*
 * Builds ContactSourceHolder instances for dependency injection, either through the
 * provider-backed get() or directly through the static newInstance.
 */
package permission.status;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.commoncore.androidapi.Contacts;

/**
 * Injection factory with no scope. Each get() wraps whatever Contacts the provider returns
 * at that moment in a new holder.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContactSourceHolderFactory implements Factory<ContactSourceHolder> {
    public final Provider<Contacts> sourceProvider;

    public ContactSourceHolderFactory(Provider<Contacts> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override 
    public ContactSourceHolder get() {
        // The provider is asked on every call, so two calls can wrap different Contacts objects
        // unless the provider hands back a shared one.
        return newInstance(this.sourceProvider.get());
    }

    public static ContactSourceHolderFactory create(Provider<Contacts> sourceProvider) {
        return new ContactSourceHolderFactory(sourceProvider);
    }

    /**
     * Skips the provider entirely and stores the argument as given, null included.
     */
    public static ContactSourceHolder newInstance(Contacts contactsManager) {
        return new ContactSourceHolder(contactsManager);
    }
}
