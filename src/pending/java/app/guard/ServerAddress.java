/*
 * Holds one server address string and maps it to and from a config Store under the key address.
 */
package app.guard;

import config.store.ScopeBinding;
import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class ServerAddress implements ScopeBinding {

    public String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public void bindStore(ScopedStore scopedStore) {

        Store store = scopedStore.getStore();

        this.address = store.getString("address");

    }

    @Override
    public void bindAttachable(ScopedAttachable scopedAttachable) {

        Store store = new Store();

        // The address is written whatever its value, unlike NotificationId's optional fields,
        // which are skipped when null.
        store.putString("address", address);

        scopedAttachable.attach(store);

    }


}
