/*
 * Sends a dump buffer and type to native command 104 and, when the call succeeds, copies the
 * reply's byte array into the caller's stream.
 */
package app.modules4;

import com.quanorix.nativeapi.framework.NativeCommandHandler;

import app.command2.ParamReader;
import app.command2.ParamWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class NativeDumpWriter {
   public static boolean requestNativeDump(byte[] dump, int dumpType, ByteArrayOutputStream output) {
      ParamWriter request = (new ParamWriter()).putByteArray(7, dump).putInt2(8, dumpType);
      ParamReader response = new ParamReader();
      int status = NativeCommandHandler.execute(104, request, response);
      boolean success = false;
      // Success needs a zero status and a zero at response key 9; a missing key 9 reads as 0 and
      // so counts as success.
      if (status == 0) {
         if (response.getInt(9, 0) == 0) {
            success = true;
         }

         if (success) {
            try {
               output.write(response.getByteArray(10));
            } catch (IOException e) {
               // A failed write still reports the native call as successful
            }
         }
      }

      return success;
   }
}
