package functional2;

/**
 * An interface specifying a supplier of a value whose computation may throw.
 */
public interface ThrowingSupplier {

    /**
     * Returns the supplied object.
     *
     * @return an object
     */
    Object get() throws Exception;
}
