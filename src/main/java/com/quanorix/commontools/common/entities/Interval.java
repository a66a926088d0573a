/*
 * Generic holder of a start and an end value, written through the public fields and read through
 * getters.
 */
package com.quanorix.commontools.common.entities;

public class Interval<T> {
  public T m_start;
  public T m_end;

  public T getEnd() {
    return m_end;
  }

  public T getStart() {
    return m_start;
  }

}
