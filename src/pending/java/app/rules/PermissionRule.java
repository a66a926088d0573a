/*
 * A Rule holding a plain int under "categoryId", written and read after Rule's own fields. Unlike
 * CategoryRule, the number is kept as is and not mapped to an enum.
 */
package app.rules;

import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class PermissionRule extends Rule {
    public int categoryId;

    public PermissionRule() { }

    public PermissionRule(int categoryId) {
        this.categoryId = categoryId;
        regenerateUuid();
    }

    @Override
    public void writeTo(ScopedAttachable attachable) {
        super.writeTo(attachable);
        Store data = new Store();
        data.putInt("categoryId", categoryId);
        attachable.attach(data);
    }

    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public void readFrom(ScopedStore scopeReader) {
        super.readFrom(scopeReader);
        Store data = scopeReader.getStore();
        categoryId = data.getInt("categoryId");
    }

    @Override
    public String toString() {
        // Prints the raw number, so categoryId 5 gives "Permission 5".
        return "Permission " + categoryId;
    }
}
