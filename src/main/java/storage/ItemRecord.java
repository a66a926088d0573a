package storage;

/**
 * Plain mutable record: every field may be null, and the setters do no checking.
 */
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

    public void setDescription(String str) {
        this.description = str;
    }

    public void setDetail(String str) {
        this.detail = str;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setCategory(String str) {
        this.category = str;
    }

    public void setIdentifier(String str) {
        this.identifier = str;
    }
}
