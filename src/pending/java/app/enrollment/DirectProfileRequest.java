package app.enrollment;

import app.flow8.OperationException;
import app.flow8.Task;
import app.mdm.PayloadList;
import app.mdm.payload.ResultCodes;
import fw0.a0_2;
import fw0.k0_2;
import fw0.o0_2;
import fw0.t_2;
import java.io.IOException;
import mdm.report.ResponseParser;
import plist.PlistReader;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Task that posts a form asking for the direct profile and turns a profile reply into a
 * PayloadList.
 */
public final class DirectProfileRequest implements Task {
   public static final Companion companion = new Companion((DefaultConstructorMarker)null);
   public final a0_2 gateway;
   public final String deviceName;

   public DirectProfileRequest(a0_2 gateway, String deviceName) {
      this.gateway = gateway;
      this.deviceName = deviceName;
   }

   @Override
   public int getPriority() {
      // Read on every call rather than stored, unlike AuthenticateRequest.
      return ResultCodes.INSTANCE.getResult1();
   }

   @Override
   public k0_2.a_2 getBuilder() {
      t_2.a_2 form = (new t_2.a_2(null, 1, null)).a("directprofile", "1").a("AppVersion", "5");
      // DeviceName is sent only when deviceName is non-null; the other two fields are always sent.
      if (this.deviceName != null) {
         form.a("DeviceName", this.deviceName);
      }

      return (new k0_2.a_2()).p(this.gateway).m(form.b());
   }

   @Override
   public PayloadList execute(o0_2 response) throws IOException, OperationException {
      // Otherwise parseOrThrow may throw; if it returns, the result is PayloadList.EMPTY.
      if (response.Z()) {
         return PayloadList.fromProfile(PlistReader.parse(response.f().p()));
      } else {
         ResponseParser.parseOrThrow(response);
         return PayloadList.EMPTY;
      }
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
