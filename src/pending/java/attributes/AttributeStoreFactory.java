/*
 * Returns a new ConcurrentAttributeStore when concurrent is true, and a new PlainAttributeStore
 * otherwise.
 */
package attributes;

public abstract class AttributeStoreFactory {
   public static final AttributeStore create(boolean concurrent) {
      return (AttributeStore)(concurrent ? new ConcurrentAttributeStore() : new PlainAttributeStore());
   }
}
