/*
 * Mutable record of five string fields, label, description, detail, category and identifier, each
 * read and written through a plain getter and setter. The fields are public and have no initial
 * values, so any field never set stays null.
 */
package storage;

public class ItemRecord {

    public String label;

    public String description;

    public String detail;

    public String category;

    public String identifier;

    public String getDescription() {
        return this.description;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getLabel() {
        return this.label;
    }

    public String getCategory() {
        return this.category;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
