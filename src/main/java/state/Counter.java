/*
 * Counter whose decrement never takes it below zero; hasCount is true while the value is positive.
 */
package state;

public class Counter
{
  public int count = 0;

  public void decrement()
  {
    int current = this.count;
    if (current > 0)
      this.count = (current - 1);
  }

  public boolean hasCount()
  {
    return this.count > 0;
  }

  public void increment()
  {
    this.count = (1 + this.count);
  }
}
