/*
 * Static helpers for int bit masks. isSet is true when any bit overlaps, so isSet(5, 6) is true
 * because 5 & 6 is 4.
 */
package com.quanorix.commontools.common.entities;

public class Flags {

  public static int addFlag(int flg, int entryFlg) {
    return flg | entryFlg;
  }

  public static boolean isSet(int flg, int flgEntry) {
    return (flg & flgEntry) != 0;
  }

  public static int setFlag(int flg, int entryFlg, boolean flgValue) {
    return flgValue ? flg | entryFlg : flg & ~entryFlg;
  }
}
