/*
 * Supplies the current time in milliseconds behind an interface.
 */
package util.time;

public interface Clock2 {

   long currentTimeMillis();
}
