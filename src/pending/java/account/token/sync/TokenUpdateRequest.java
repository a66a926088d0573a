package account.token.sync;

import app.mdm.payload.PayloadBuilder;
import app.mdm.payload.ResultCodes;

import fw0.a0_2;
import fw0.k0_2;
import fw0.o0_2;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

import plist.PlistDict;

import push.registration.PushMessageRegistration;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TokenUpdateRequest implements ApiRequest {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the check-in URL the message is sent to.
     */
    public final a0_2 client;
    public final String identifier;
    public final PushMessageRegistration token;

    public TokenUpdateRequest(a0_2 httpUrl, PushMessageRegistration pushMessageRegistration, String str) {
        this.client = httpUrl;
        this.token = pushMessageRegistration;
        this.identifier = str;
    }

    @Override
    public int getResponse() {
        return ResultCodes.INSTANCE.getResultCode();
    }

    @Override
    public k0_2.a_2 getMessage() {
        k0_2.a_2 builder = new k0_2.a_2().p(this.client);
        // The token goes into the payload as bytes under the key Token, not as a string value.
        PlistDict putData = new PlistDict().putData("Token", this.token.getToken().getBytes(kotlin.text.Charsets.UTF_8));
        // The identifier is the IMEI passed in by AccountTokenSync; the message type must read
        // TokenUpdate.
        return builder.n(new PayloadBuilder(this.identifier).setMessageType("TokenUpdate").setDictionary(putData).build());
    }

    @Override
    public ApiResult parseResponse(o0_2 httpResponse) {
        // Any response for which Z() is false becomes a failure carrying p().
        return httpResponse.Z() ? ApiResult.BUILDER.success() : ApiResult.BUILDER.failure(httpResponse.p());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
