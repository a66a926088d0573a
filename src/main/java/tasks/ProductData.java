/*
 * Concrete ProductKey holding a nullable Integer id with value equality: hashing depends only on
 * the id, and equals accepts any ProductKey whose getId matches, so two null ids are equal.
 */
package tasks;

public final class ProductData extends ProductKey {
    public final Integer productId;

    public ProductData(Integer productId) {
        this.productId = productId;
    }

    @Override
    public Integer getId() {
        return this.productId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProductKey)) {
            return false;
        }
        ProductKey productKey = (ProductKey) obj;
        Integer num = this.productId;
        return num == null ? productKey.getId() == null : num.equals(productKey.getId());
    }

    @Override
    public int hashCode() {
        Integer num = this.productId;
        // A null id hashes as 0, giving 0 ^ 1000003 = 1000003.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
