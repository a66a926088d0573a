/*
 * Abstract product identifier; of always builds a ProductData from the id.
 */
package tasks;

public abstract class ProductKey {
    public static ProductKey of(Integer num) {
        return new ProductData(num);
    }

    public abstract Integer getId();
}
