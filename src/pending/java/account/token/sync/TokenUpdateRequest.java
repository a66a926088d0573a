/*
 * Describes one token-update call for the sender: getMessage builds an HTTP PUT to the check-in
 * URL whose payload carries the device identifier, the message type TokenUpdate and the token, and
 * parseResponse turns the HTTP reply into an ApiResult.
 */
package account.token.sync;

import app.mdm.payload.PayloadBuilder;
import app.mdm.payload.ResultCodes;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import push.registration.PushMessageRegistration;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TokenUpdateRequest implements ApiRequest {
    public static final Companion Companion = new Companion(null);
    public final HttpUrl client;
    public final String identifier;
    public final PushMessageRegistration token;

    public TokenUpdateRequest(HttpUrl httpUrl, PushMessageRegistration pushMessageRegistration, String str) {
        this.client = httpUrl;
        this.token = pushMessageRegistration;
        this.identifier = str;
    }

    @Override
    public int getResponse() {
        return ResultCodes.INSTANCE.getResultCode();
    }

    @Override
    public Request.Builder getMessage() {
        Request.Builder builder = new Request.Builder().url(this.client);
        // The token string is encoded as UTF-8 bytes and stored under the key Token through
        // addBase64Data.
        MdmMessageObjectDict putData = new MdmMessageObjectDict().addBase64Data("Token", this.token.getToken().getBytes(kotlin.text.Charsets.UTF_8));
        return builder.put(new PayloadBuilder(this.identifier).setMessageType("TokenUpdate").setDictionary(putData).build());
    }

    @Override
    public ApiResult parseResponse(Response httpResponse) {
        // Only status codes 200 to 299 count as success; any other code, for example 404, becomes
        // failure(404) carrying that code.
        return httpResponse.isSuccessful() ? ApiResult.BUILDER.success() : ApiResult.BUILDER.failure(httpResponse.code());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
