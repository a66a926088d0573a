/*
 * A Rule keyed on an application category. The category is stored as its int value under
 * "categoryId" once Rule's own fields are written, and readFrom turns the number back into the
 * enum with fromValue.
 */
package app.rules;

import app.guard.CategorizedApplication;

import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class CategoryRule extends Rule {
    public CategorizedApplication.AppCategory category;

    public CategoryRule() { }

    public CategoryRule(CategorizedApplication.AppCategory category) {
        this.category = category;
        regenerateUuid();
    }

    @Override
    public void writeTo(ScopedAttachable attachable) {
        super.writeTo(attachable);
        Store data = new Store();
        // Only the numeric value is persisted, so reading depends on fromValue mapping that same
        // number back to this category.
        data.putInt("categoryId", category.getValue());
        attachable.attach(data);
    }

    public CategorizedApplication.AppCategory getCategory() {
        return category;
    }

    @Override
    public void readFrom(ScopedStore scopeReader) {
        super.readFrom(scopeReader);
        Store data = scopeReader.getStore();
        category = CategorizedApplication.AppCategory.fromValue(data.getInt("categoryId"));
    }

    @Override
    public String toString() {
        return "Category " + category;
    }
}
