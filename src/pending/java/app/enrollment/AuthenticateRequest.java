/*
 * Task that sends an MDM Authenticate message for the given identifier to the gateway URL and only
 * verifies the reply. getBuilder wraps a message typed "Authenticate", with an empty body, into a
 * request with a fixed content type. execute hands the response to ResponseParser.parseOrThrow,
 * which may throw; otherwise it returns Unit.
 */
package app.enrollment;

import app.flow8.OperationException;
import app.flow8.Task;
import app.mdm.payload.ResultCodes;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.Unit;
import java.io.IOException;
import mdm.report.MdmPayloadBuilder;
import mdm.report.ResponseParser;
import message.JsonBuilder;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuthenticateRequest implements Task {
   public static final Companion companion = new Companion((DefaultConstructorMarker)null);
   public final HttpUrl gateway;
   public final String identifier;
   public final int requestId;

   public AuthenticateRequest(HttpUrl gateway, String identifier) {
      this.gateway = gateway;
      this.identifier = identifier;
      // Read once at construction, so getPriority returns the same value for the life of the task.
      this.requestId = ResultCodes.INSTANCE.getResult1();
   }

   // Body of the Authenticate message: adds no content.
   public static Unit buildEmptyBody(JsonBuilder request) {
      return Unit.INSTANCE;
   }

   @Override
   public Request.Builder getBuilder() {
      return MdmPayloadBuilder.buildRequest(MdmPayloadBuilder.createMessage(this.identifier, "Authenticate", request -> buildEmptyBody((JsonBuilder)request)), this.gateway, "application/x-apple-aspen-mdm-checkin");
   }

   @Override
   public int getPriority() {
      return this.requestId;
   }

   @Override
   public Object execute(Response response) throws IOException, OperationException {
      // Throws on any response that parseOrThrow rejects; any parsed content is discarded.
      this.checkResponse(response);
      return Unit.INSTANCE;
   }

   public void checkResponse(Response response) throws IOException, OperationException {
      ResponseParser.parseOrThrow(response);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
