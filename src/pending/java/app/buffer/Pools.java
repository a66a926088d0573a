/*
 * Holds two static InstancePool objects and a text dump for DictionaryMatcher. Each pool creates
 * instances through produce, and its clearInstance override resets an instance before handing it
 * to the base clearInstance. dump walks a matcher's occupied slots and rethrows any failure
 * unchecked through sneakyThrow.
 */
package app.buffer;

import java.util.Iterator;

import app.collections.ArrayOps;

import app.pool.InstancePool;

public abstract class Pools {
   public static final InstancePool tablePool = new InstancePool(1000) {
      @Override
      public IntChunkStore produce() {
         return new IntChunkStore();
      }

      public IntChunkStore clearTable(IntChunkStore instance) {
         // The store is released before the base reset runs.
         instance.releaseAll();
         return (IntChunkStore)super.clearInstance(instance);
      }

      @Override
      public Object clearInstance(Object instance) {
         return this.clearTable((IntChunkStore)instance);
      }
   };
   public static final InstancePool intArrayPool = new InstancePool(1000) {
      @Override
      public int[] produce() {
         // 768 ints make 128 six-int slots, the capacity DictionaryMatcher's first rehash picks,
         // and -1 is the empty-slot marker its probes stop at.
         int[] array = new int[768];

         for(int index = 0; index < array.length; ++index) {
            array[index] = -1;
         }

         return array;
      }

      public int[] clearArray(int[] instance) {
         // Refills with -1 so a reused array reads as empty again.
         ArrayOps.fill(instance, -1, 0, 0, 6, (Object)null);
         return (int[])super.clearInstance(instance);
      }

      @Override
      public Object clearInstance(Object instance) {
         return this.clearArray((int[])instance);
      }
   };

   public static final InstancePool getTablePool() {
      return tablePool;
   }

   public static final InstancePool getIntArrayPool() {
      return intArrayPool;
   }

   public static final void dump(DictionaryMatcher matcher, String prefix, Appendable builder) {
      try {
         // Each element is a slot offset, the form keyAt and valueAt expect.
         Iterator iterator = matcher.indices().iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            int idx = ((Number)element).intValue();
            builder.append(prefix);
            builder.append(matcher.keyAt(idx));
            builder.append(" => ");
            builder.append(matcher.valueAt(idx));
            builder.append("\n");
         }
      } catch (Throwable thrown) {
         // Appendable declares IOException; pass it on unchecked.
         throw sneakyThrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so no throws clause is needed, yet the
      // erased cast lets the original Throwable pass unchanged. Writing throw sneakyThrow(...)
      // tells the compiler the statement ends the method.
      throw (T) thrown;
   }
}
