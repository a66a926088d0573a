/*
 * Contact form whose company name, email and message live in plain fields and are copied to or
 * from a Store only when bound; both bind methods must use the same three keys.
 */
package app.model2;

import config.store.ScopeBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class ContactForm implements ScopeBinding {
    /**
     * Shared default whose three fields start null.
     */
    public static final ContactForm DEFAULT = new ContactForm();
    public String companyName;
    public String email;
    public String message;

    @Override
    public void bindAttachable(ScopedAttachable attachable) {
        // A fresh Store is built on each call, so later field changes do not reach a store that
        // was already attached.
        Store store = new Store();
        store.putString("companyName", getCompanyName());
        store.putString("email", getEmail());
        store.putString("message", getMessage());
        attachable.attach(store);
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getEmail() {
        return this.email;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCompanyName(String str) {
        this.companyName = str;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    @Override
    public void bindStore(ScopedStore scopedStore) {
        // Copies the values out of the scoped store; the form keeps no reference to it.
        Store store = scopedStore.getStore();
        setCompanyName(store.getString("companyName"));
        setEmail(store.getString("email"));
        setMessage(store.getString("message"));
    }
}
