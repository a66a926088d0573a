/*
 * Immutable value that holds a content type, a package name and a content string, with getters,
 * equality, hashing and a debug string. Equality and hashCode use only packageName and content.
 * Two instances that differ only in type are therefore equal and share a hash code.
 */
package content;

public class ExtractedContent {

    public final ContentType type;
	public final String packageName;
	public final String content;

    public ExtractedContent(ContentType type, String packageName, String content) {
        this.type = type;
        this.packageName = packageName;
        this.content = content;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getContent() {
        return content;
    }

    public ContentType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;

        ExtractedContent that = (ExtractedContent) o;

        // Both fields are dereferenced without a null check, so a null packageName or content
        // throws NullPointerException here and in hashCode.
        if (!getPackageName().equals(that.getPackageName())) return false;
        return getContent().equals(that.getContent());
    }

    @Override
    public int hashCode() {
        int result = getPackageName().hashCode();
        result = 31 * result + getContent().hashCode();
        return result;
    }

    public enum ContentType {
        URL,
        SEARCH_QUERY
    }

    @Override
    public String toString() {
        return "ExtractedContent{" +
                "m_contentType=" + type.name() +
                ", m_browserPackage='" + packageName + '\'' +
                ", m_content='" + content + '\'' +
                '}';
    }
}
