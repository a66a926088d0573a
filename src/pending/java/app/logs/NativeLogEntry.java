/*
 * Writes typed values into one native log entry, identified by its handle, with one
 * NativeCommandHandler call per value. writeInt and writeString return the entry for chaining;
 * writeLong returns nothing.
 */
package app.logs;

import app.command2.ParamWriter;
import com.quanorix.nativeapi.framework.NativeCommandHandler;

public class NativeLogEntry
{
  public long handle;

  public NativeLogEntry(long handle)
  {
    this.handle = handle;
  }

  public NativeLogEntry writeInt(int value) {
    NativeCommandHandler.b(1806, new ParamWriter().putLong2(2, this.handle).putInt2(6, value));
    return this;
  }

  public void writeLong(long value) {
    NativeCommandHandler.b(1807, new ParamWriter().putLong2(2, this.handle).putLong2(7, value));
  }

  public NativeLogEntry writeString(String value) {
    NativeCommandHandler.b(1805, new ParamWriter().putLong2(2, this.handle).putString(5, value));
    return this;
  }
}
