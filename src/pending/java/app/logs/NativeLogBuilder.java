/*
 * Wraps a native log builder that is driven through numbered NativeCommandHandler calls, each
 * passing the builder's handle as parameter 2. create opens a builder, writeText adds column
 * names, startEntry opens an entry for values, toBytes reads the encoded result and send
 * dispatches it. The log classes here call them in that order.
 */
package app.logs;

import app.command2.ParamReader;
import app.command2.ParamWriter;
import com.quanorix.nativeapi.framework.NativeCommandHandler;

public class NativeLogBuilder
{
  public long handle;

  public NativeLogBuilder(long handle)
  {
    this.handle = handle;
  }

  public static NativeLogBuilder create(int callId) {
    long h = 0L;
    ParamWriter input = new ParamWriter().putInt2(1, callId);
    ParamReader output = new ParamReader();
    // A nonzero status leaves the handle at 0, and a builder is still returned, so later calls run
    // against handle 0.
    if (NativeCommandHandler.a(1800, input, output) == 0) {
      h = output.getLong(2, 0L);
    }
    return new NativeLogBuilder(h);
  }

  public void writeText(String text)
  {
    NativeCommandHandler.b(1804, new ParamWriter().putLong2(2, this.handle).putString(4, text));
  }

  public NativeLogEntry startEntry() {
    long h = 0L;
    ParamWriter input = new ParamWriter().putLong2(2, this.handle);
    ParamReader output = new ParamReader();
    if (NativeCommandHandler.a(1801, input, output) == 0) {
      h = output.getLong(2, 0L);
    }
    return new NativeLogEntry(h);
  }

  public void send() {
    NativeCommandHandler.b(1802, new ParamWriter().putLong2(2, this.handle));
  }

  public byte[] toBytes()
  {
    // Starts empty so that a failed native call returns an empty array instead of null.
    byte[] bytes = new byte[0];
    ParamWriter input = new ParamWriter().putLong2(2, this.handle);
    ParamReader output = new ParamReader();
    if (NativeCommandHandler.a(1803, input, output) == 0) {
      bytes = output.getByteArray(3);
    }
    return bytes;
  }
}
