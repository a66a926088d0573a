/*
 * Static helpers that create a SessionImpl from a DbConnectionFactory and a name, either with
 * flags only or with flags, page size and offset.
 */
package app.blocking;

import app.database2.DbConnectionFactory;

public abstract class Sessions {

  public static final Session open(DbConnectionFactory $this$open, String name, int flags, int pageSize, int offset) {
    return new SessionImpl($this$open, name, flags, pageSize, offset);
  }

  public static final Session openSimple(DbConnectionFactory $this$openSimple, String name, int flags) {
    return new SessionImpl($this$openSimple, name, flags);
  }
}
