/*
 * Keeps shared singletons as static fields: the outer class's own INSTANCE, and nested
 * DefaultHolder and AltHolder types that each keep an INSTANCE. getDefaultHolder returns the
 * DefaultHolder singleton.
 */
package app.holder;

public final class SharedInstances {

   public static final SharedInstances INSTANCE = new SharedInstances();

   /**
    * Initializing this field first initializes DefaultHolder, so it holds the same object as
    * DefaultHolder.INSTANCE, not a new one.
    */
   public static final DefaultHolder DEFAULT_HOLDER = DefaultHolder.INSTANCE;

   public final DefaultHolder getDefaultHolder() {
      return DEFAULT_HOLDER;
   }

   public static final class DefaultHolder {

      public static final DefaultHolder INSTANCE = new DefaultHolder();

      /**
       * The constructor is public, so INSTANCE is only the shared object, and other DefaultHolder
       * objects can still be created.
       */
      public DefaultHolder() {
      }
   }

   public static final class AltHolder {

      public static final AltHolder INSTANCE = new AltHolder();

      public AltHolder() {
      }
   }
}
