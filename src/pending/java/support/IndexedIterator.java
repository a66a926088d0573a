/*
 * Provides a list iterator over positions 0 to size-1 whose subclass supplies elements through
 * get(index). position is a cursor between elements: next reads at it and then advances, while
 * previous steps back and then reads. Both throw NoSuchElementException at the ends.
 */
package support;

import java.util.NoSuchElementException;

public abstract class IndexedIterator extends UnmodifiableListIterator {

  public final int size;
  public int position;

  public IndexedIterator(int size, int position) {
    // Allows position to equal size, which places the cursor after the last element.
    Preconditions.checkPositionIndex(position, size, "index");
    this.size = size;
    this.position = position;
  }

  @Override
  public final boolean hasNext() {
    return (position < size);
  }

  @Override
  public final boolean hasPrevious() {
    return (position > 0);
  }

  @Override
  public final Object next() {
    if (hasNext()) {
      return get(position++);
    } else {
	  throw new NoSuchElementException();
    }
  }

  @Override
  public final int nextIndex() {
    return position;
  }

  @Override
  public final Object previous() {
    if (hasPrevious()) {
      return get(--position);
    } else {
	  throw new NoSuchElementException();
    }
  }

  @Override
  public final int previousIndex() {
    return position - 1;
  }

  public abstract Object get(int index);
  
}
