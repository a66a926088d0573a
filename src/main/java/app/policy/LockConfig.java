/*
 * Pairs a lock type with a settings map; the constructor stores both references as given, and both
 * fields stay public and reassignable.
 */
package app.policy;

import java.util.Map;

/**
 * Lock config: type ({@link LockType}) and its settings.
 */
public class LockConfig {

  public LockType            type;
  public Map<String, Object> settings;

  public LockConfig(LockType type, Map<String, Object> settings) {
    this.type = type;
    this.settings = settings;
  }
  
  /**
   * Lock Type.
   */
  public enum LockType {
    PATTERN,
    PIN,
    PASSWORD;

    /**
     * Builds a new array on each call, in declaration order.
     */
    public static LockType[] allTypes() {
      return new LockType[] {
          PATTERN,
          PIN,
          PASSWORD
      };
    }
  }
}
