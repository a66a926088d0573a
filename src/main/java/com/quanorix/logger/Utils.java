/*
 * Joins a class's full name and a label with a colon, for example a.b.Foo and net giving
 * "a.b.Foo:net".
 */
package com.quanorix.logger;

public class Utils {
  public static String debugTag(Class<?> clazz, String tag) {
    return clazz.getName() + ":" + tag;
  }
}
