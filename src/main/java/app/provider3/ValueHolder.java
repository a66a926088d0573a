/*
 * Captures a ValueSource's Flow once, at construction, then always returns that same Flow.
 */
package app.provider3;

import kotlinx.coroutines.flow.Flow;

public final class ValueHolder {
  public final ValueSource source;
  public final Flow value;

  public ValueHolder(ValueSource source) {
    this.source = source;
    this.value = this.source.getSource();
  }

  public final Flow getValue() {
    return value;
  }
}
