/*
 * Provides wall-clock time for Clock2 by delegating to System.currentTimeMillis, with one shared
 * instance reached through getInstance.
 */
package util.time;

/**
 * Clock backed by System.currentTimeMillis().
 */
public class SystemClock2 implements Clock2 {

   public static SystemClock2 instance = null;


   /**
    * Creates the shared instance on the first call and returns that same object on later calls.
    */
   public static SystemClock2 getInstance() {
      if (instance == null) {
         instance = new SystemClock2();
      }
      return instance;
   }

   @Override
   public long currentTimeMillis() {
      return System.currentTimeMillis();
   }
}
