package app.provider3;

import app.flow4.g_2;

/**
 * Takes its value from the source once, at construction. Later reads return that stored value.
 */
public final class ValueHolder {
  public final ValueSource source;
  public final g_2 value;

  public ValueHolder(ValueSource source) {
    this.source = source;
    this.value = this.source.getSource();
  }

  public final g_2 getValue() {
    return value;
  }
}
