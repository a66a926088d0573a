/*
 * Posts a form to the gateway asking for the direct profile and parses a 2xx reply as an MDM XML
 * message. getBuilder adds directprofile=1 and AppVersion=5, plus DeviceName when one was given.
 * execute reads the body only on success and otherwise leaves the error to
 * ResponseParser.parseOrThrow.
 */
package app.enrollment;

import app.flow8.OperationException;
import app.flow8.Task;
import com.quanorix.mdmcore.core.modules.MDMPayloadContainer;
import app.mdm.payload.ResultCodes;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import java.io.IOException;
import mdm.report.ResponseParser;
import com.quanorix.mdmcore.core.entities.xml.MdmXmlParser;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Task that posts a form asking for the direct profile and turns a profile reply into a
 * MDMPayloadContainer.
 */
public final class DirectProfileRequest implements Task {
   public static final Companion companion = new Companion((DefaultConstructorMarker)null);
   public final HttpUrl gateway;
   public final String deviceName;

   public DirectProfileRequest(HttpUrl gateway, String deviceName) {
      this.gateway = gateway;
      this.deviceName = deviceName;
   }

   @Override
   public int getPriority() {
      // Read from ResultCodes on every call rather than cached at construction.
      return ResultCodes.INSTANCE.getResult1();
   }

   @Override
   public Request.Builder getBuilder() {
      FormBody.Builder form = (new FormBody.Builder()).add("directprofile", "1").add("AppVersion", "5");
      // Omitted when null, so the form then carries only the two fixed fields; an empty string is
      // still sent.
      if (this.deviceName != null) {
         form.add("DeviceName", this.deviceName);
      }

      return (new Request.Builder()).url(this.gateway).post(form.build());
   }

   @Override
   public MDMPayloadContainer execute(Response response) throws IOException, OperationException {
      // Otherwise parseOrThrow may throw; if it returns, the result is MDMPayloadContainer.EMPTY.
      if (response.isSuccessful()) {
         // string() reads the whole body into memory; the XML is parsed first and then turned into
         // the payload container.
         return MDMPayloadContainer.parseMdmMessage(MdmXmlParser.parse(response.body().string()));
      } else {
         ResponseParser.parseOrThrow(response);
         return MDMPayloadContainer.EMPTY;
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
