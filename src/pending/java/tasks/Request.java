/*
 * Abstract request with an id, metadata, payload, priority and optional product. The factories
 * differ only in the priority they pass and, for ofProduct, a product; the other two constructor
 * arguments are always null.
 */
package tasks;

public abstract class Request {
    public static Request of(Object payload) {
        return new RequestData(null, payload, Priority.DEFAULT, null, null);
    }

    public static Request ofHighest(Object payload) {
        return new RequestData(null, payload, Priority.HIGHEST, null, null);
    }

    public static Request ofProduct(Object payload, ProductKey product) {
        return new RequestData(null, payload, Priority.DEFAULT, product, null);
    }

    public static Request ofVeryLow(Object payload) {
        return new RequestData(null, payload, Priority.VERY_LOW, null, null);
    }

    public abstract Integer getId();

    public abstract Metadata2 getMetadata();

    public abstract Object getPayload();

    public abstract Priority getPriority();

    public abstract ProductKey getProduct();
}
